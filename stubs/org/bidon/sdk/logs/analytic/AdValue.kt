// Stand-in for Bidon's AdValue: a revenue, its currency and precision.
package org.bidon.sdk.logs.analytic

class AdValue(@JvmField val adRevenue: Double, @JvmField val currency: String, @JvmField val precision: Precision)
