// Stand-in for a segment of the okio-like buffer gk.a_2: data a, read position b, write limit c.
package gk

class Segment {
    @JvmField val a: ByteArray = ByteArray(SIZE)
    @JvmField var b: Int = 0
    @JvmField var c: Int = 0
    @JvmField var next: Segment? = null

    /** The unread byte count, c - b. */
    fun a(): Int = c - b

    companion object {
        const val SIZE = 8192
    }
}
