// Stand-in for the Moloco SDK's lazy service holder (obfuscated e0).
package com.moloco.sdk.internal

object e0 {
    @JvmField val a: Lazy<Any> = lazy { d0_2() }
}
