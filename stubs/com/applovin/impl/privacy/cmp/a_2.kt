// Stand-in for the AppLovin SDK's obfuscated consent flow class privacy.cmp.a: only the members this library calls.
package com.applovin.impl.privacy.cmp

import com.applovin.impl.m0
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class a_2 {
    class a_3

    companion object {
        /** Arguments of the last call of [e], in order. */
        @JvmField var lastE: List<Any?>? = null

        @JvmStatic
        fun e(a: a_2, b: a_3, c: FormError, d: m0, consentForm: ConsentForm?) {
            lastE = listOf(a, b, c, d, consentForm)
        }
    }
}
