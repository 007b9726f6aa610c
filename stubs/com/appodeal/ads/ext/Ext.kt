// Stand-in for the ad SDK's Result and logging extensions: only the ones this library calls.
package com.appodeal.ads.ext

fun <T> T.asSuccess(): Result<T> = Result.success(this)

fun <T> Throwable.asFailure(): Result<T> = Result.failure(this)

fun logInternal(tag: String, message: String?, throwable: Throwable? = null) {
    android.util.Log.d(tag, message ?: "", throwable)
}
