/*
 * Writes consent-flow messages, with any throwable, to Android's debug log.
 */
package logging

import android.util.Log

/** Debug log of the consent flow. */
object ConsentLogger {
    @JvmStatic
    fun log(message: String, error: Throwable?) {
        Log.d("ConsentLogger", message, error)
    }
}
