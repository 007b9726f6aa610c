package io.bidmachine

/**
 * Revenue info of a shown ad: currency [b], revenue [c] (per thousand impressions), extra
 * values [h] by name and the [placement] name.
 */
class y1_2(
    @JvmField val b: String,
    @JvmField val c: Double,
    @JvmField val h: Map<String, Any?>,
    @JvmField val placement: String?
) : jf.c
