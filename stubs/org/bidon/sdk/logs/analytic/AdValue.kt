// Stand-in for Bidon's AdValue: only the members this library calls.
package org.bidon.sdk.logs.analytic

class AdValue(val adRevenue: Double, val currency: String, val precision: Precision)
