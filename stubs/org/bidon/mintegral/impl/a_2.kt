// Stand-in for Bidon's Mintegral banner listener a_2: only what this library uses.
package org.bidon.mintegral.impl

import com.mbridge.msdk.out.BannerAdListener
import org.bidon.mintegral.e

class a_2(@JvmField val a: b_2, @JvmField val b: e) : BannerAdListener
