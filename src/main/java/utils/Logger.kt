/*
 * Forwards log text to a single listener while logging is enabled. Nothing is kept when logging is
 * off or no listener is set, and both fields are volatile so that changes made on one thread reach
 * the others.
 */
package utils

import android.util.Log

/** Hands log lines to the listener while logging is enabled. */
object Logger {
    @JvmField
    @Volatile
    var enabled = false
    @Volatile
    var listener: ((String) -> Unit)? = null
    val internal = Internal()

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun log(message: String) {
        if (enabled) listener?.invoke(message)
    }

    fun logException(e: Throwable) {
        // The whole stack trace is sent as one message.
        log(Log.getStackTraceString(e))
    }

    class Internal {
        /** The message is built only when it is logged. */
        fun log(tag: String, message: () -> String) {
            // The enabled check runs before the lambda, so a disabled logger never calls message.
            if (enabled) listener?.invoke("[$tag] ${message()}")
        }
    }
}
