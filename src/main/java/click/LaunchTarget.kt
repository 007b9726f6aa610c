package click

import android.content.Context
import android.content.Intent

/** An [intent] to start from [context]. */
class LaunchTarget(@JvmField val context: Context, @JvmField val intent: Intent)
