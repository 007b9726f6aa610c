// Stand-in for Appodeal's AdMob custom-event callback e: only the members this library uses.
package com.appodeal.ads.adapters.admobmediation.customevent

import adload.BannerLoadCallback
import adload.FullscreenLoadCallback

class e(@JvmField val b: Any?) : BannerLoadCallback, FullscreenLoadCallback
