// Stand-in for ironSource's AdapterNativeAdData: only what this library uses.
package com.ironsource.mediationsdk.ads.nativead

class AdapterNativeAdData
