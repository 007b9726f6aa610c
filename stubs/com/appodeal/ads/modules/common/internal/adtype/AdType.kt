// Stand-in for the Appodeal SDK's AdType: only the constants this library names.
package com.appodeal.ads.modules.common.internal.adtype

enum class AdType { Interstitial, Rewarded, Banner, Mrec, Native }
