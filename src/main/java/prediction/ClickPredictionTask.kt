package prediction

import java.util.Collections

/** A click to label; [viewText] is the text of the views around the clicked one. */
class ClickPredictionTask(@JvmField val viewText: String) {

    companion object {
        /** Event paths whose click has been handled. */
        @JvmField
        val handledEvents: MutableSet<String> = Collections.synchronizedSet(HashSet())
    }
}
