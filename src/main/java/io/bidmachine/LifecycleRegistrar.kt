/*
 * Only a successful compareAndSet(false, true) keeps registration to once across threads.
 */
package io.bidmachine

import java.util.concurrent.atomic.AtomicBoolean

/** Set once activity lifecycle callbacks are registered, so they are registered at most once. */
object LifecycleRegistrar {
    @JvmField
    val registered = AtomicBoolean(false)
}
