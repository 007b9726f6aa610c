// Stand-in for Sentry Android's ScreenshotEventProcessor: only the members this library calls.
package io.sentry.android.core

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.ByteArrayOutputStream

class ScreenshotEventProcessor {
    /** PNG of [activity]'s root view, or null while it has no size. */
    fun c(activity: Activity): ByteArray? {
        val view = activity.window.decorView.rootView
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
