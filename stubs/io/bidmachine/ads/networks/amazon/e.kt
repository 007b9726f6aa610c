// Stand-in for the BidMachine Amazon adapter's banner e: only the members this library uses.
package io.bidmachine.ads.networks.amazon

class e {
    @JvmField
    var b: Any? = null
}
