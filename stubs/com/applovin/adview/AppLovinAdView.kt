// Stand-in for the AppLovin SDK's AppLovinAdView: only the members this library calls.
package com.applovin.adview

import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize

class AppLovinAdView(@JvmField val size: AppLovinAdSize, @JvmField val adUnitId: String) {
    @JvmField
    var clickListener: AppLovinAdClickListener? = null

    @JvmField
    var displayListener: AppLovinAdDisplayListener? = null

    @JvmField
    var loadListener: AppLovinAdLoadListener? = null

    @JvmField
    var loadRequests = 0

    fun setAdClickListener(listener: AppLovinAdClickListener) {
        clickListener = listener
    }

    fun setAdDisplayListener(listener: AppLovinAdDisplayListener) {
        displayListener = listener
    }

    fun setAdLoadListener(listener: AppLovinAdLoadListener) {
        loadListener = listener
    }

    /**
     * This stub only counts calls, while AppLovin loads an ad and reports to the load listener.
     */
    fun loadNextAd() {
        loadRequests++
    }
}
