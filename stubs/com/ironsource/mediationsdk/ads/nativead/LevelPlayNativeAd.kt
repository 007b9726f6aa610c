// Stand-in for ironSource's LevelPlayNativeAd: only the members this library calls.
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

class LevelPlayNativeAd {
    @JvmField
    var received: List<Any?>? = null

    companion object {
        @JvmStatic
        fun b(ad: LevelPlayNativeAd, data: AdapterNativeAdData, binder: AdapterNativeAdViewBinder, info: AdInfo) {
            ad.received = listOf(data, binder, info)
        }
    }
}
