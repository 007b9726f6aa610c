// Stand-in for the Appodeal SDK's WaterfallType.
package com.appodeal.ads.analytics.models

sealed class WaterfallType {
    object Precache : WaterfallType()
    object Main : WaterfallType()
    data class PostBid(val depth: Int) : WaterfallType()
}
