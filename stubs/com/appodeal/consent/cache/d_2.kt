// Stand-in for the consent cache (cache.d_2): JSON per entry key in a first and a second source.
package com.appodeal.consent.cache

import org.json.JSONObject

class d_2(@JvmField val a: Map<String, JSONObject>, @JvmField val b: Map<String, JSONObject>)
