// Stand-in for ironSource's FyberRewardedAdapter: only the members this library calls.
package com.ironsource.adapters.fyber.rewarded

import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener

class FyberRewardedAdapter {
    @JvmField
    var received: List<Any?>? = null

    companion object {
        @JvmStatic
        fun c(listener: RewardedVideoAdListener, adapter: FyberRewardedAdapter, c: String, d: String) {
            adapter.received = listOf(listener, c, d)
        }
    }
}
