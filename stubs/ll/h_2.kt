// Stand-in for an okio-like buffer (ll.h_2), backed by okio's Buffer: only the members this library calls.
package ll

import okio.Buffer

class h_2 {
    private val buffer = Buffer()

    /** The buffered byte count. */
    val c_3: Long get() = buffer.size

    /** Writes the low eight bits of b. */
    fun L(b: Int): h_2 = apply { buffer.writeByte(b) }

    /** Writes text as UTF-8. */
    fun b0(text: String): h_2 = apply { buffer.writeUtf8(text) }

    fun readByteArray(byteCount: Long): ByteArray = buffer.readByteArray(byteCount)
}
