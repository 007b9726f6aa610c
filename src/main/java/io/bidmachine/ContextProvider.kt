/*
 * getApplicationContext is declared non-null. getActivity may return null, so callers must check
 * it.
 */
package io.bidmachine

import android.app.Activity
import android.content.Context

/** Gives the contexts an ad load needs. */
interface ContextProvider {
    fun getApplicationContext(): Context

    /** The current Activity, or null when there is none. */
    fun getActivity(): Activity?
}
