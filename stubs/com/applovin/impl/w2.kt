// Stand-in for the AppLovin SDK's obfuscated class w2: only the listener this library implements.
package com.applovin.impl

class w2 {
    interface a_2 {
        fun a(asset: n2_2?, loadedAdaptiveBannerAdSize: v2?)
    }
}
