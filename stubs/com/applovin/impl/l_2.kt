// Stand-in for the AppLovin SDK's obfuscated class l: only the members this library calls.
package com.applovin.impl

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity

class l_2 {
    companion object {
        /** Arguments of the last call of [b] and of [d], in order. */
        @JvmField var lastB: List<Any?>? = null
        @JvmField var lastD: List<Any?>? = null

        @JvmStatic
        fun b(a: v2, b: n_2, c: o_2, d: com.applovin.impl.sdk.l_2, activity: MaxDebuggerAdUnitDetailActivity) {
            lastB = listOf(a, b, c, d, activity)
        }

        @JvmStatic
        fun d(a: l_2, b: com.applovin.impl.sdk.l_2, c: n_2, d: o_2, asset: n2_2?, size: v2?) {
            lastD = listOf(a, b, c, d, asset, size)
        }
    }
}
