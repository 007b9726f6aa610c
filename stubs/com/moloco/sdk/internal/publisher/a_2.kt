// Stand-in for the Moloco SDK's Sentry JSON object writer (obfuscated a): writes names and values into a JSONObject.
package com.moloco.sdk.internal.publisher

import io.sentry.ILogger
import org.json.JSONObject

class a_2 {
    @JvmField val json = JSONObject()
    private var name: String? = null

    fun M(name: String): a_2 = apply { this.name = name }

    fun Q(logger: ILogger, value: Any?): a_2 = put(value?.let { JSONObject.wrap(it) ?: it.toString() })

    fun T(value: String?): a_2 = put(value)

    private fun put(value: Any?) = apply { json.put(name!!, value ?: JSONObject.NULL) }
}
