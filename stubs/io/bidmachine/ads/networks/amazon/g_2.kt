// Stand-in for the BidMachine Amazon adapter's interstitial g_2: only the members this library uses.
package io.bidmachine.ads.networks.amazon

class g_2 {
    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null
}
