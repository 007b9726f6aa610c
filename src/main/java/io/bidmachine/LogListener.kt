/*
 * Every kind logs to the same BidMachineLog tag at debug level.
 */
package io.bidmachine

import android.util.Log

/** Writes log lines to logcat; kind tells which tag family it serves. */
class LogListener(val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        Log.d("BidMachineLog", message)
    }
}
