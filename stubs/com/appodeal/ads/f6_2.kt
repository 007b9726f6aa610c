// Stand-in for the Appodeal SDK's ad request (obfuscated f6_2): the request G it follows, its ad type l()
// and id j().
package com.appodeal.ads

import com.appodeal.ads.modules.common.internal.adtype.AdType

class f6_2(val G: f6_2?, private val adType: AdType, private val id: String) {
    fun l() = adType
    fun j() = id
}
