// Stand-in for ironSource's AdapterNativeAdViewBinder: only what this library uses.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead

class AdapterNativeAdViewBinder
