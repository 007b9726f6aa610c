// Stand-in for the Appodeal SDK's ImpressionLevelData: only the members this library calls.
package com.appodeal.ads.modules.common.internal.adunit

import com.appodeal.ads.revenue.RevenuePrecision

class ImpressionLevelData(
    val adRevenueNetwork: String?,
    val adRevenuePlacement: Double?,
    val adRevenue: Double,
    val precision: RevenuePrecision,
    val adRevenueCurrency: String?
)
