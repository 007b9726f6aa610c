package diagnostics

import android.util.Log

/** Reports errors the library caught and went on from. */
object ErrorReporter {

    @JvmStatic
    fun report(th: Throwable) {
        Log.e("ErrorReporter", th.message, th)
    }
}
