// Stand-in for Sentry's replay util e: only the members this library calls.
package io.sentry.android.replay.util

import android.graphics.Bitmap

class e(@JvmField val b: Lazy<Bitmap>)
