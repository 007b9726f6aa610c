// Stand-in for an okio-like buffer (gk.a_2): bytes held in a chain of segments, head b, size d.
package gk

import java.io.EOFException

/**
 * Keeps bytes in a linked chain of fixed-size segments: t fills from the tail, skip and readBytes
 * consume from head b and drop drained segments, and d tracks the unread total.
 */
class a_2 : i_2 {
    @JvmField var b: Segment? = null
    @JvmField var d: Long = 0L
    private var tail: Segment? = null

    override val buffer: a_2 get() = this

    fun exhausted(): Boolean = d == 0L

    /** Appends source[0, endIndex). */
    fun t(source: ByteArray, endIndex: Int) {
        var offset = 0
        while (offset < endIndex) {
            var last = tail
            if (last == null || last.c == Segment.SIZE) {
                val segment = Segment()
                if (last == null) b = segment else last.next = segment
                tail = segment
                last = segment
            }
            val count = minOf(endIndex - offset, Segment.SIZE - last.c)
            source.copyInto(last.a, last.c, offset, offset + count)
            last.c += count
            offset += count
            d += count
        }
    }

    fun skip(byteCount: Long) {
        if (byteCount > d) throw EOFException("Buffer exhausted before skipping $byteCount bytes")
        var left = byteCount
        while (left > 0L) {
            val head = b!!
            val count = minOf(left, head.a().toLong()).toInt()
            head.b += count
            left -= count
            d -= count
            if (head.b == head.c) {
                b = head.next
                if (b == null) tail = null
            }
        }
    }

    internal fun readBytes(byteCount: Int): ByteArray {
        if (byteCount > d) throw EOFException("Buffer has $d bytes, $byteCount requested")
        val out = ByteArray(byteCount)
        var offset = 0
        while (offset < byteCount) {
            val head = b!!
            val count = minOf(byteCount - offset, head.a())
            head.a.copyInto(out, offset, head.b, head.b + count)
            offset += count
            skip(count.toLong())
        }
        return out
    }
}
