package io.bidmachine

/**
 * Revenue info of a shown ad: currency [b], revenue [c] (per thousand impressions) and extra
 * values [h] by name.
 */
class y1_2(
    @JvmField val b: String,
    @JvmField val c: Double,
    @JvmField val h: Map<String, Any?>
) : jf.c
