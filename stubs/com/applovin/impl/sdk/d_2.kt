// Stand-in for the AppLovin SDK's obfuscated class sdk.d: only the nested types this library names.
package com.applovin.impl.sdk

import com.applovin.impl.sdk.ad.b_2

class d_2 {
    class a_2

    /** Ad load callback. */
    interface c {
        fun a(ad: b_2?, error: String?)
    }
}
