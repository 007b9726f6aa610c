// Stand-in for the consent cache's entry list holder (cache.f): a lazy array of entries.
package com.appodeal.consent.cache

object f {
    @JvmField var a: Lazy<Any> = lazyOf(emptyArray<e>())
}
