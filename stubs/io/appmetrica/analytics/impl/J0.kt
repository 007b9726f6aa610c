// Stand-in for AppMetrica's internal J0: only the members this library calls.
package io.appmetrica.analytics.impl

import io.appmetrica.analytics.plugins.PluginErrorDetails

class J0 {
    @JvmField
    var received: List<Any?>? = null

    companion object {
        @JvmStatic
        fun a(j0: J0, b: String, c: String, details: PluginErrorDetails) {
            j0.received = listOf(b, c, details)
        }
    }
}
