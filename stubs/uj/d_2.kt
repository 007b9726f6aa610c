// Stand-in for kotlin's Duration statics (obfuscated uj.d_2) over nanosecond values.
package uj

object d_2 {
    fun c(a: Long, b: Long): Int = a.compareTo(b)
}
