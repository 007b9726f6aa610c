// Stand-in for the Amazon ads SDK's DTBAdView: only the members this library calls.
package com.amazon.device.ads

import android.content.Context

class DTBAdView(@JvmField val context: Context, @JvmField val listener: DTBAdBannerListener) {
    @JvmField
    var fetched: String? = null

    /**
     * fetchAd only stores the bid info in this stub, while the Amazon SDK loads the banner and
     * calls the listener.
     */
    fun fetchAd(bidInfo: String) {
        fetched = bidInfo
    }
}
