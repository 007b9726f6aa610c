/*
 * Every read goes through one okio buffer, so all methods share its position. Numbers are
 * little-endian: bytes 01 00 00 00 give 1 from readIntLe.
 */
package fileio

import okio.Buffer
import okio.buffer
import java.io.InputStream

/** Buffers [source] and reads little-endian numbers and text from it. */
class RealBufferedSource(source: Source) : Source {
    /**
     * This buffer owns the given source, so close() here also closes that source.
     */
    private val buffered = source.buffer()

    /**
     * Throws EOFException when fewer than four bytes remain. readShortLe needs two bytes and
     * readLongLe needs eight.
     */
    fun readIntLe(): Int = buffered.readIntLe()

    fun readShortLe(): Short = buffered.readShortLe()

    fun readLongLe(): Long = buffered.readLongLe()

    fun readUtf8(byteCount: Long): String = buffered.readUtf8(byteCount)

    fun skip(byteCount: Long) = buffered.skip(byteCount)

    /** A source that reads ahead without consuming what this source still holds. */
    fun peek(): Source = buffered.peek()

    fun inputStream(): InputStream = buffered.inputStream()

    override fun read(sink: Buffer, byteCount: Long): Long = buffered.read(sink, byteCount)

    override fun timeout() = buffered.timeout()

    override fun close() = buffered.close()
}
