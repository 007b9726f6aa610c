// Stand-in for the Mintegral SDK's BannerSize: only what this library uses.
package com.mbridge.msdk.out

data class BannerSize(val type: Int, val width: Int, val height: Int)
