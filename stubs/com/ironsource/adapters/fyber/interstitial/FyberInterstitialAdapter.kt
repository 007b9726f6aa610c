// Stand-in for ironSource's FyberInterstitialAdapter: only the members this library calls.
package com.ironsource.adapters.fyber.interstitial

import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener

class FyberInterstitialAdapter {
    @JvmField
    var received: List<Any?>? = null

    companion object {
        @JvmStatic
        fun b(listener: InterstitialAdListener, adapter: FyberInterstitialAdapter, c: String, d: String) {
            adapter.received = listOf(listener, c, d)
        }
    }
}
