// Stand-in for InMobi's internal Ha: only the members this library calls.
package com.inmobi.media

class Ha {
    @JvmField
    var received: List<Any?>? = null

    companion object {
        @JvmStatic
        fun a(ha: Ha, b: String, c: String, d: String) {
            ha.received = listOf(b, c, d)
        }
    }
}
