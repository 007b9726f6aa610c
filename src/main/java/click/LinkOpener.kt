/*
 * Each open is posted to the main looper. The intent is started there, and OPENED or OPEN_FAILED
 * goes to the callback on that thread.
 */
package click

import android.os.Handler
import android.os.Looper

/** Opens click links on the main thread, whichever thread asks. */
object LinkOpener {

    @JvmField
    val defaultHandler = Handler(Looper.getMainLooper())

    /** Starts [target] on [defaultHandler]'s thread and tells [callback] whether it started. */
    @JvmStatic
    fun open(target: LaunchTarget, callback: ClickCallback) {
        defaultHandler.post {
            val outcome = try {
                target.context.startActivity(target.intent)
                ClickOutcome.OPENED
            } catch (e: RuntimeException) {
                ClickOutcome.OPEN_FAILED
            }
            // The callback runs on the main thread, and only after the start attempt has ended.
            callback.execute(outcome)
        }
    }
}
