// Stand-in for the I/O library's buffer segment: data a, read position b, write limit c, next segment f.
package gk

class Segment {
    val a = ByteArray(SIZE)
    var b = 0
    var c = 0
    var f: Segment? = null

    /** Unread bytes in this segment. */
    fun a(): Int = c - b

    companion object {
        const val SIZE = 8192
    }
}
