// Stand-in for the Chartboost SDK's internal d_2: only the members this library calls.
package com.chartboost.sdk.impl

import com.chartboost.sdk.ads.Ad

class d_2 {
    @JvmField
    var received: List<Any?>? = null

    companion object {
        @JvmStatic
        fun a(ad: Ad, impl: d_2, c: String, d: String) {
            impl.received = listOf(ad, c, d)
        }
    }
}
