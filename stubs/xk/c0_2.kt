// Stand-in for okhttp's Request (obfuscated xk.c0_2): cache control a().
package xk

class c0_2(private val cacheControl: CacheControl) {
    fun a(): CacheControl = cacheControl
}
