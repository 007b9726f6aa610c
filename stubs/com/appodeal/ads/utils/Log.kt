// Stand-in for the ad SDK's Log: only log(Throwable).
package com.appodeal.ads.utils

object Log {
    @JvmStatic
    fun log(throwable: Throwable) {
        android.util.Log.w("Appodeal", throwable)
    }
}
