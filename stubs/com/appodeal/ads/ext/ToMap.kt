// Stand-in for Appodeal's ext helper toMap: a JSON object's top-level entries as a map.
package com.appodeal.ads.ext

import org.json.JSONObject

fun JSONObject.toMap(): Map<String, Any?> = keys().asSequence().associateWith { opt(it) }
