// Stand-in for ktor's charset decoding helper (obfuscated gl.c).
package gl

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.charset.CharsetDecoder

object c {
    /** Reads everything [source] holds and decodes it with [decoder]. */
    fun p(decoder: CharsetDecoder, source: gk.i_2): String {
        val buffer = source.buffer
        val bytes = ByteArrayOutputStream()
        while (!buffer.exhausted()) {
            val head = buffer.b!!
            bytes.write(head.a, head.b, head.a())
            buffer.skip(head.a().toLong())
        }
        return decoder.decode(ByteBuffer.wrap(bytes.toByteArray())).toString()
    }
}
