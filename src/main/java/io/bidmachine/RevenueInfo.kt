package io.bidmachine

/**
 * Revenue info of a shown ad: its currency, revenue (per thousand impressions), extra values by
 * name and the placement name.
 */
class RevenueInfo(
    @JvmField val currency: String,
    @JvmField val revenue: Double,
    @JvmField val extras: Map<String, Any?>,
    @JvmField val placement: String?
) : jf.c
