/*
 * ErrorReporting.reporter is read at each call, so a reporter set later takes effect at once.
 */
package diagnostics

import errorlog.ErrorReporting

/** Reports errors the library caught and went on from, through the one ErrorReporting reporter. */
object ErrorReporter {

    @JvmStatic
    fun report(th: Throwable) = ErrorReporting.reporter.report(th)
}
