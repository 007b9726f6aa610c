// Stand-in for the BidMachine Amazon adapter's listener d_2: only the members this library uses.
package io.bidmachine.ads.networks.amazon

import com.amazon.device.ads.DTBAdBannerListener
import com.amazon.device.ads.DTBAdInterstitialListener

class d_2(@JvmField val a: Any, @JvmField val b: Int) : DTBAdBannerListener, DTBAdInterstitialListener
