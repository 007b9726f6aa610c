// Stand-in for Bidon's AppLovin banner holder c: only the members this library uses.
package org.bidon.applovin.impl

import com.applovin.adview.AppLovinAdView

class c(@JvmField val e: Lazy<Any>) {
    @JvmField
    var c: AppLovinAdView? = null
}
