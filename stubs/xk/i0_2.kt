// Stand-in for okhttp's Response (obfuscated xk.i0_2): status code e, headers g, cache control m().
package xk

class i0_2(val e: Int, val g: Headers, private val cacheControl: CacheControl) {
    fun m(): CacheControl = cacheControl
}
