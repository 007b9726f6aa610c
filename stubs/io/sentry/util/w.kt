// Stand-in for Sentry's hex digit helper (util.w): lowercase digits a and a 16-digit writer.
package io.sentry.util

object w {
    @JvmField val a: CharArray = "0123456789abcdef".toCharArray()

    /** Writes value as 16 hex digits, most significant first, into chars[0..15]. */
    @JvmStatic
    fun a(chars: CharArray, value: Long) {
        for (index in 0 until 16) {
            chars[index] = a[((value ushr (60 - 4 * index)) and 0xfL).toInt()]
        }
    }
}
