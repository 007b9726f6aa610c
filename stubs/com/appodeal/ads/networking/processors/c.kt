// Stand-in for the ad SDK's default processor: keeps the last request and timeout it was handed; no network.
package com.appodeal.ads.networking.processors

import com.appodeal.ads.adapters.applovin_max.e

class c : a_2 {
    @JvmField
    var request: e? = null

    @JvmField
    var timeout: Long = 0L

    override fun process(request: e, timeout: Long): Result<Any?> {
        this.request = request
        this.timeout = timeout
        return Result.success(null)
    }

    companion object {
        @JvmField
        val b = c()
    }
}
