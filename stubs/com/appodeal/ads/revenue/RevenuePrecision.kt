// Stand-in for the Appodeal SDK's RevenuePrecision: only the members this library calls.
package com.appodeal.ads.revenue

enum class RevenuePrecision { Exact }
