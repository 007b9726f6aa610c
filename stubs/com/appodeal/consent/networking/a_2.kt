// Stand-in for the Appodeal consent SDK's file request (obfuscated a): its retry switch and its run.
package com.appodeal.consent.networking

abstract class a_2(@JvmField val e: Retry) {
    abstract fun execute(): Result<Any?>

    fun interface Retry {
        fun isRetryEnabled(): Boolean
    }
}
