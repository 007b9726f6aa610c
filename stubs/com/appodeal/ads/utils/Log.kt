// Stand-in for the Appodeal SDK's Log: keeps the last logged error.
package com.appodeal.ads.utils

object Log {
    @JvmField var lastError: Throwable? = null

    @JvmStatic
    fun log(error: Throwable) {
        lastError = error
    }
}
