// Stand-in for the Appodeal SDK's ImpressionLevelData: the revenue figures of one impression.
package com.appodeal.ads.modules.common.internal.adunit

import com.appodeal.ads.revenue.RevenuePrecision
import org.json.JSONObject

class ImpressionLevelData(
    @JvmField val ecpm: Double?,
    @JvmField val revenue: Double?,
    @JvmField val precision: RevenuePrecision,
    @JvmField val networkName: String?,
    @JvmField val raw: JSONObject?,
    @JvmField val placement: Any? = null,
    @JvmField val currency: String? = null,
) {
    constructor(
        adRevenueNetwork: String?,
        adRevenuePlacement: Any?,
        adRevenue: Double?,
        precision: RevenuePrecision,
        adRevenueCurrency: String?,
    ) : this(null, adRevenue, precision, adRevenueNetwork, null, adRevenuePlacement, adRevenueCurrency)
}
