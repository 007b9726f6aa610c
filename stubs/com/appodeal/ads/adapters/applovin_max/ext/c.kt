// Stand-in for the Appodeal AppLovin adapter's waterfall JSON block (obfuscated c): writes the waterfall's fields.
package com.appodeal.ads.adapters.applovin_max.ext

import com.applovin.mediation.MaxAdWaterfallInfo
import org.json.JSONObject

class c(@JvmField val a: MaxAdWaterfallInfo?, @JvmField val b: Int) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("name", a!!.name).put("testName", a.testName).put("latencyMillis", a.latencyMillis)
    }
}
