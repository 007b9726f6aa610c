// Stand-in for Bidon's Mintegral banner loader e: only the members this library uses.
package org.bidon.mintegral

import android.content.Context
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.auction.models.AdUnit

class e(@JvmField val a: Context, @JvmField val b: BannerFormat, @JvmField val c: AdUnit, @JvmField val g: String?)
