/*
 * The reporter is a replaceable global. By default it logs each error at error level, with its
 * stack trace.
 */
package errorlog

import android.util.Log

/** Where caught errors are reported. */
object ErrorReporting {
    fun interface Reporter {
        fun report(error: Throwable)
    }

    @JvmField
    var reporter: Reporter = Reporter { Log.e("ErrorReporting", "Caught error", it) }
}
