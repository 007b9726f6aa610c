// Stand-in for the app-events SDK's operational-data payload: parameters kept per kind.
package com.facebook.appevents

class t_2 {
    @JvmField
    val a = HashMap<u_2, MutableMap<String, Any?>>()

    fun a(type: u_2, key: String, value: Any?) {
        a.getOrPut(type) { HashMap() }[key] = value
    }

    companion object {
        /** Per kind: keys kept in the payload only, then keys kept in both payload and bundle. Filled by the host. */
        @JvmField
        val d = HashMap<u_2, Pair<Set<String>, Set<String>>>()
    }
}
