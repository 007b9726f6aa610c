/*
 * Only kind 4 acts. For kind 4, a callback that is not an InitializationCallback throws
 * ClassCastException.
 */
package io.bidmachine

/** Runs one callback call; kind 4 tells an InitializationCallback that init finished. */
class CallbackRunnable(val callback: Any, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 4) (callback as InitializationCallback).onInitialized()
    }
}
