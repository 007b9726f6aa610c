// Stand-in for the Appodeal SDK's RevenuePrecision: how exact a reported revenue is.
package com.appodeal.ads.revenue

enum class RevenuePrecision { Undefined, Exact, Estimated, PublisherDefined }
