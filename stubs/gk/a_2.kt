// Stand-in for an okio-like buffer: bytes in a chain of segments; b = head segment, d = size.
package gk

import java.io.EOFException

class a_2 {
    @JvmField
    var b: m_2? = null

    @JvmField
    var d: Long = 0L

    fun exhausted(): Boolean = d == 0L

    /** Appends the first byteCount bytes of source. */
    fun t(source: ByteArray, byteCount: Int) {
        if (byteCount == 0) return
        val segment = m_2(source.copyOf(byteCount), 0, byteCount)
        var tail = b
        if (tail == null) {
            b = segment
        } else {
            while (tail!!.d != null) tail = tail.d
            tail.d = segment
        }
        d += byteCount
    }

    fun skip(byteCount: Long) {
        if (byteCount > d) throw EOFException()
        var left = byteCount
        while (left > 0) {
            val head = b!!
            val n = minOf(left, head.a().toLong()).toInt()
            head.b += n
            left -= n
            d -= n
            if (head.b == head.c) b = head.d
        }
    }
}
