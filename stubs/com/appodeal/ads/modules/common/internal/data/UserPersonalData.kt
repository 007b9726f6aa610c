// Stand-in for Appodeal's UserPersonalData: only the members this library reads, each a plain value.
package com.appodeal.ads.modules.common.internal.data

import org.json.JSONObject

class UserPersonalData {
    var ifa: String? = null
    var country: String? = null
    var cachedToken = JSONObject()
    var extraData = JSONObject()
    @JvmField var adIdGenerated = false

    fun wasAdIdGenerated(): Boolean = adIdGenerated
}
