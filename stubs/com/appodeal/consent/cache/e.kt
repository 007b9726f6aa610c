// Stand-in for a consent cache entry (cache.e): its key a.
package com.appodeal.consent.cache

class e(@JvmField val a: String)
