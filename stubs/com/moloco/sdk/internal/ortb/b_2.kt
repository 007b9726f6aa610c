// Stand-in for the Moloco SDK's lazy ortb singleton holder (ortb.b_2).
package com.moloco.sdk.internal.ortb

object b_2 {
    @JvmField val a: Lazy<Any> = lazy { a_2() }
}
