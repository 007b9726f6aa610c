// Stand-in for the Appodeal AppLovin adapter's impression JSON block (obfuscated b): writes the ad's fields.
package com.appodeal.ads.adapters.applovin_max.ext

import com.applovin.mediation.MaxAd
import org.json.JSONObject

class b_2(@JvmField val a: Int, @JvmField val b: String, @JvmField val c: MaxAd) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("adUnitId", b).put("networkName", c.networkName).put("dspName", c.dspName)
            .put("revenue", c.revenue).put("revenuePrecision", c.revenuePrecision)
    }
}
