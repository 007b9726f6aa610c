// Stand-in for Sentry Android's first-draw listener h_2: only the members this library uses.
package io.sentry.android.core.internal.util

import android.view.View
import android.view.ViewTreeObserver

/** Runs [callback] at the first draw of [view], then takes itself off the view. */
class h_2(private val view: View, private val callback: Runnable) : ViewTreeObserver.OnDrawListener {
    private var drawn = false

    override fun onDraw() {
        if (drawn) return
        drawn = true
        callback.run()
        view.post { view.viewTreeObserver.removeOnDrawListener(this) }
    }
}
