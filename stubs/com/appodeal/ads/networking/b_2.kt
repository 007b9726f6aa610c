// Stand-in for the ad SDK's ad-network request marker: b() names the ad network, null for none.
package com.appodeal.ads.networking

interface b_2 {
    fun b(): Any?
}
