// Stand-in for the I/O library's Buffer (obfuscated gk.a_2): bytes held in a chain of segments from head b;
// d is the byte count.
package gk

import java.io.EOFException

class a_2 : i_2 {
    var b: Segment? = null
    var d = 0L

    override val buffer: a_2
        get() = this

    fun exhausted(): Boolean = d == 0L

    /** Appends the first [byteCount] bytes of [source]. */
    fun t(source: ByteArray, byteCount: Int) {
        var tail = b?.let { var s = it; while (s.f != null) s = s.f!!; s }
        var offset = 0
        while (offset < byteCount) {
            if (tail == null || tail.c == Segment.SIZE) {
                val next = Segment()
                if (tail == null) b = next else tail.f = next
                tail = next
            }
            val n = minOf(byteCount - offset, Segment.SIZE - tail.c)
            source.copyInto(tail.a, tail.c, offset, offset + n)
            tail.c += n
            offset += n
            d += n
        }
    }

    fun skip(byteCount: Long) {
        require(byteCount >= 0) { "byteCount: $byteCount" }
        if (byteCount > d) throw EOFException()
        var left = byteCount
        while (left > 0) {
            val head = b!!
            val n = minOf(left, head.a().toLong()).toInt()
            head.b += n
            d -= n
            left -= n
            if (head.b == head.c) b = head.f
        }
    }
}
