/*
 * Offers one main-thread handler and one background thread, both created on first use.
 */
package utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtils {
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /** Runs the work on the background executor, in the order handed in. */
    fun execute(context: Context?, runnable: Runnable) {
        // A single worker thread runs the tasks one at a time, so a long task delays the ones
        // behind it.
        executor.execute(runnable)
    }

    fun runOnUiThread(runnable: Runnable) {
        // post queues the work even when called on the main thread, so it never runs inline.
        handler.post(runnable)
    }
}
