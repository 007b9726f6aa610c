// Stand-in for okio-like source helpers (gk.j_2): only the members this library calls.
package gk

object j_2 {
    /** Checks that byteCount bytes can be taken from size. */
    @JvmStatic
    fun b(size: Long, byteCount: Long) {
        require(byteCount in 0L..size) { "size=$size byteCount=$byteCount" }
    }

    /** Reads a byte array; a byteCount of -1 reads everything buffered. */
    @JvmStatic
    fun f(source: i_2, byteCount: Int): ByteArray {
        val buffer = source.buffer
        return buffer.readBytes(if (byteCount == -1) minOf(buffer.d, Int.MAX_VALUE.toLong()).toInt() else byteCount)
    }

    /** Reads everything buffered as UTF-8 text. */
    @JvmStatic
    fun g(source: i_2): String = String(f(source, -1), Charsets.UTF_8)
}
