// Stand-in for okhttp's CacheControl: no-store b, max-age c (-1 when absent), private e, public f.
package xk

class CacheControl(val b: Boolean = false, val c: Int = -1, val e: Boolean = false, val f: Boolean = false)
