// Stand-in for ironSource's NativeAdSmashListener: only what this library uses.
package com.ironsource.mediationsdk.ads.nativead.interfaces

interface NativeAdSmashListener
