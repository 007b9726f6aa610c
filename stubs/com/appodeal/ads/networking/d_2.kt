// Stand-in for the ad SDK's request with a cached JSON result: a() is the cache, null for none.
package com.appodeal.ads.networking

import org.json.JSONObject

interface d_2 {
    fun a(): JSONObject?
}
