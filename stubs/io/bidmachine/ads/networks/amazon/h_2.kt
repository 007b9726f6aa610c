// Stand-in for the BidMachine Amazon adapter's ad parameters h_2: only the members this library uses.
package io.bidmachine.ads.networks.amazon

class h_2(@JvmField val a: String)
