// Stand-in for Bidon's Mintegral banner state b_2: only the members this library uses.
package org.bidon.mintegral.impl

import com.mbridge.msdk.out.MBBannerView
import org.bidon.sdk.adapter.AdEventFlow
import org.bidon.sdk.auction.models.AdUnit

class b_2(@JvmField val a: AdEventFlow, @JvmField val b: AdUnit) {
    @JvmField
    var c: MBBannerView? = null
}
