// Stand-in for the Amazon ads SDK's DTBAdInterstitial: only the members this library calls.
package com.amazon.device.ads

import android.app.Activity

class DTBAdInterstitial(@JvmField val activity: Activity, @JvmField val listener: DTBAdInterstitialListener) {
    @JvmField
    var fetched: String? = null

    /**
     * fetchAd only stores the bid info in this stub, while the Amazon SDK loads the ad and calls
     * the listener.
     */
    fun fetchAd(bidInfo: String) {
        fetched = bidInfo
    }
}
