// Stand-in for the AppLovin SDK's MaxAd: only the members this library reads.
package com.applovin.mediation

class MaxAd(
    val revenue: Double,
    val revenuePrecision: String,
    val networkName: String?,
    val dspName: String?,
)
