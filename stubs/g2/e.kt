// Stand-in for a charset encoding helper (g2.e): only the member this library calls.
package g2

import java.nio.CharBuffer
import java.nio.charset.CharsetEncoder

object e {
    /** Encodes input[fromIndex, toIndex) with encoder. */
    @JvmStatic
    fun o(encoder: CharsetEncoder, input: CharSequence, fromIndex: Int, toIndex: Int): ByteArray {
        val bytes = encoder.encode(CharBuffer.wrap(input, fromIndex, toIndex))
        return ByteArray(bytes.remaining()).also { bytes.get(it) }
    }
}
