// Stand-in for the InMobi SDK's InMobiSdk: only the members this library calls.
package com.inmobi.sdk

import android.content.Context
import org.json.JSONObject

object InMobiSdk {
    @JvmField
    var received: List<Any?>? = null

    @JvmStatic
    fun a(context: Context, listener: SdkInitializationListener, accountId: String, consent: JSONObject) {
        received = listOf(context, listener, accountId, consent)
    }
}
