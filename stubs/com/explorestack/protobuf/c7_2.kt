// Stand-in for the protobuf runtime's c7_2: an InputStream over the buffered source it is given.
package com.explorestack.protobuf

import fileio.RealBufferedSource
import java.io.InputStream

class c7_2(@JvmField val source: RealBufferedSource, @JvmField val kind: Int) : InputStream() {
    private val input = source.inputStream()

    override fun read(): Int = input.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = input.read(b, off, len)

    override fun available(): Int = input.available()
}
