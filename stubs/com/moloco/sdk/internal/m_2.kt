// Stand-in for the Moloco SDK's lazy config holder (obfuscated m).
package com.moloco.sdk.internal

object m_2 {
    @JvmField val a: Lazy<Any> = lazy { l_2() }
}
