/*
 * As a fun interface, init completion can be handled by a lambda.
 */
package io.bidmachine

/** Told once when initialization has finished. */
fun interface InitializationCallback {
    fun onInitialized()
}
