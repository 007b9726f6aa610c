/*
 * Function object that tells an AdProcessCallback its process closed.
 */
package io.bidmachine

object ProcessClosedAction : Function1<AdProcessCallback, Unit> {
    override fun invoke(callback: AdProcessCallback) {
        callback.processClosed()
    }
}
