// Stand-in for ktor's ByteReadChannel (obfuscated t_2): a channel over the bytes it was given, closed once
// they are read.
package io.ktor.utils.io

import gk.a_2

class t_2(content: ByteArray) {
    private val readBuffer = a_2().apply { t(content, content.size) }

    /** Closed for read. */
    fun h(): Boolean = readBuffer.exhausted()

    /** The read buffer. */
    fun f(): a_2 = readBuffer

    /** Awaits at least [min] bytes; false once the channel can deliver no more. */
    suspend fun c(min: Int): Boolean = readBuffer.d >= min
}
