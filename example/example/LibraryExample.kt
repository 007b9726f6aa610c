/*
 * Each helper is called once, in order, on the main thread. The channel is the only state that
 * lives across steps: it is filled, closed and then drained inside a single runBlocking block.
 */
package example

import app.ads.util.AdUtils
import app.util.BaseEncoder
import app.util2.reverseBytes
import app.util2.toMediaType
import app.util3.AppUtils
import java.nio.ByteBuffer
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.runBlocking

/** Calls a few of the library's public helpers on input made here and prints what they return. */
fun main() {
    println("truncateText(12) -> " + AdUtils.truncateText(12, "Download the best puzzle game today"))
    // Integer.toHexString drops leading zeros, so the printed hex can be shorter than eight
    // digits.
    println("reverseBytes(0x01020304) -> 0x" + Integer.toHexString(reverseBytes(0x01020304)))
    val mediaType = "text/plain; charset=utf-8".toMediaType()
    println("toMediaType -> " + mediaType.a + " " + mediaType.b.toList())
    // A frame with opcode 1 and a one-byte length 3, then a frame with opcode 2 taking the rest.
    val frames = BaseEncoder.parseFrames(ByteBuffer.wrap(byteArrayOf(0x0A, 3, 'a'.code.toByte(), 'b'.code.toByte(), 'c'.code.toByte(), 0x10, 'z'.code.toByte())))
    frames.forEach { println("frame opcode=" + it.opCode + " payload=" + Charsets.UTF_8.decode(it.payload)) }
    val channel = AppUtils.createChannel<Int>(2, BufferOverflow.DROP_OLDEST)
    // runBlocking is needed because channel.send and toList are suspending calls.
    runBlocking {
        (1..4).forEach { channel.send(it) }
        // toList reads until the channel is closed. Without this close it would suspend forever
        // and main would never return.
        channel.close()
        // With DROP_OLDEST, a send into a full buffer discards the oldest element instead of
        // suspending.
        println("createChannel(2, DROP_OLDEST) after sending 1..4 -> " + channel.toList())
    }
}
