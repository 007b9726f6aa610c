package views

import android.content.Context
import android.view.View

/** The view that hosts an ad. */
class HostView(context: Context) : View(context)
