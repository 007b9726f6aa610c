// Stand-in for the Moloco SDK's AdFormatType.
package com.moloco.sdk.publisher

enum class AdFormatType { BANNER, INTERSTITIAL, REWARDED }
