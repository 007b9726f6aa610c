// Stand-in for Google Mobile Ads' NativeAd: only the listener this library implements.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd?)
    }
}
