// Stand-in for the BidMachine GAM adapter's h_2: a task that counts its runs.
package io.bidmachine.ads.networks.gam

class h_2 : Runnable {
    @JvmField
    var runs = 0

    override fun run() {
        runs++
    }
}
