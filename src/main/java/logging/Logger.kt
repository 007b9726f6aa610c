/*
 * Logs rendering problems as Android warnings, turning each MessageSupplier into text once log is
 * called.
 */
package logging

import android.util.Log
import messages.MessageSupplier

object Logger {
    private const val TAG = "Rendering"

    @JvmStatic
    fun log(message: MessageSupplier) {
        Log.w(TAG, message.get().toString())
    }
}
