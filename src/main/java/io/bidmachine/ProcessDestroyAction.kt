/*
 * Function object that tells an AdProcessCallback its process is being destroyed.
 */
package io.bidmachine

object ProcessDestroyAction : Function1<AdProcessCallback, Unit> {
    override fun invoke(callback: AdProcessCallback) {
        callback.processDestroy()
    }
}
