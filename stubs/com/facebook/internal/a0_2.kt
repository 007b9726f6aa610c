// Stand-in for an obfuscated ad SDK utility: only the flag this library sets.
package com.facebook.internal

object a0_2 {
    @JvmField
    @Volatile
    var j: Boolean = false
}
