// Stand-in for AppMetrica's internal D0: only the members this library calls.
package io.appmetrica.analytics.impl

class D0 {
    @JvmField
    var received: List<Any?>? = null

    companion object {
        @JvmStatic
        fun a(d0: D0, b: String, c: String, d: String) {
            d0.received = listOf(b, c, d)
        }
    }
}
