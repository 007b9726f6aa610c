// Stand-in for the Appodeal SDK's GeneralAdUnitParams: a plain holder of what it is given.
package com.appodeal.ads.analytics.models

import com.appodeal.ads.modules.common.internal.adtype.AdType

class GeneralAdUnitParams(
    val waterfallType: WaterfallType,
    val adType: AdType,
    val requestId: String,
    val status: String,
    val adUnitName: String,
    val ecpm: Double
)
