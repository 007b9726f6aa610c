// Stand-in for Bidon's AppLovin banner loader d_2: only the members this library uses.
package org.bidon.applovin

import org.bidon.sdk.ads.banner.BannerFormat

class d_2(@JvmField val b: BannerFormat)
