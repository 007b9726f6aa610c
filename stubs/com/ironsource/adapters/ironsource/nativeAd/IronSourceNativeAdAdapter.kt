// Stand-in for ironSource's IronSourceNativeAdAdapter: only the members this library calls.
package com.ironsource.adapters.ironsource.nativeAd

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import org.json.JSONObject

class IronSourceNativeAdAdapter {
    @JvmField
    var received: List<Any?>? = null

    companion object {
        @JvmStatic
        fun a(adapter: IronSourceNativeAdAdapter, config: JSONObject, listener: NativeAdSmashListener, d: String) {
            adapter.received = listOf(config, listener, d)
        }
    }
}
