// Stand-in for the AppLovin SDK's AppLovinAdSize: only the members this library uses.
package com.applovin.sdk

class AppLovinAdSize private constructor(@JvmField val width: Int, @JvmField val height: Int) {
    companion object {
        @JvmField
        val BANNER = AppLovinAdSize(320, 50)

        @JvmField
        val LEADER = AppLovinAdSize(728, 90)

        @JvmField
        val MREC = AppLovinAdSize(300, 250)
    }
}
