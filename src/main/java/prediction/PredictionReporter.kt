/*
 * Records each predicted click label in memory, in arrival order, and echoes it to the debug log.
 */
package prediction

import android.util.Log
import java.util.Collections

/** Reports the label predicted for a click. */
object PredictionReporter {

    /** (event path, label) pairs in the order reported. */
    @JvmField
    val reports: MutableList<Pair<String, String>> = Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun report(pathId: String, label: String) {
        // The list is synchronized, so concurrent reports each land once; iterating it still needs
        // the list's lock.
        reports.add(pathId to label)
        Log.d("PredictionReporter", "$pathId: $label")
    }
}
