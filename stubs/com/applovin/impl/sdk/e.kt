// Stand-in for the AppLovin SDK's obfuscated class sdk.e: only the members this library calls.
package com.applovin.impl.sdk

import com.applovin.impl.u_2
import com.applovin.impl.sdk.ad.b_2

class e {
    class a_2

    companion object {
        /** Arguments of the last call of [a], in order. */
        @JvmField var lastA: List<Any?>? = null

        @JvmStatic
        fun a(a: e, b: a_2, c: d_2.a_2, d: u_2, ad: b_2?, error: String?) {
            lastA = listOf(a, b, c, d, ad, error)
        }
    }
}
