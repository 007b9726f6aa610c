// Stand-in for the ad SDK's blocking request processor.
package com.appodeal.ads.networking.processors

import com.appodeal.ads.adapters.applovin_max.e

fun interface a_2 {
    fun process(request: e, timeout: Long): Result<Any?>
}
