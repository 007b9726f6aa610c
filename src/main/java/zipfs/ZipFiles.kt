/*
 * Parses zip central directory headers into ZipEntry values, each holding a path and a local
 * header offset, and indexes the entries by path. readEntry consumes exactly one header, including
 * its extra field and comment, so repeated calls on one source read the directory in order.
 */
package zipfs

import fileio.Path
import fileio.RealBufferedSource
import okio.Path.Companion.toPath
import java.io.IOException

/** Reading of zip central directory entries. */
object ZipFiles {
    private const val CENTRAL_FILE_HEADER = 0x02014b50
    private const val MAX_32 = 0xffffffffL
    private const val ZIP64_EXTRA = 0x0001

    /** Reads the central directory file header at the start of [source]. */
    @JvmStatic
    @Throws(IOException::class)
    fun readEntry(source: RealBufferedSource): ZipEntry {
        val signature = source.readIntLe()
        if (signature != CENTRAL_FILE_HEADER) {
            throw IOException("bad zip: expected " + hex(CENTRAL_FILE_HEADER) + " but was " + hex(signature))
        }
        // Versions, flags, method, time, date and CRC.
        source.skip(16L)
        // Sizes are unsigned 32-bit values; masking with MAX_32 keeps 0x80000000 as 2147483648
        // rather than a negative number.
        val compressedSize = source.readIntLe().toLong() and MAX_32
        val size = source.readIntLe().toLong() and MAX_32
        // Lengths are unsigned 16-bit, so a name can be up to 65535 bytes.
        val nameLength = source.readShortLe().toInt() and 0xffff
        val extraLength = source.readShortLe().toInt() and 0xffff
        val commentLength = source.readShortLe().toInt() and 0xffff
        // Disk number, internal and external attributes.
        source.skip(8L)
        // An offset of 0xffffffff is saturated, and the real offset is then read from the zip64
        // extra field below.
        var offset = source.readIntLe().toLong() and MAX_32
        val name = source.readUtf8(nameLength.toLong())

        // A zip64 extra field holds the 64-bit values of the fields saturated above, in order.
        var extraLeft = extraLength.toLong()
        // Each extra record starts with a 4-byte header; fewer than 4 leftover bytes are skipped
        // after the loop.
        while (extraLeft >= 4L) {
            val id = source.readShortLe().toInt() and 0xffff
            val dataLength = (source.readShortLe().toInt() and 0xffff).toLong()
            extraLeft -= 4L + dataLength
            if (id == ZIP64_EXTRA && offset == MAX_32) {
                // The offset comes after the saturated size fields, so with both sizes saturated
                // 16 bytes are skipped first, and with neither, 0.
                val before = (if (size == MAX_32) 8L else 0L) + (if (compressedSize == MAX_32) 8L else 0L)
                source.skip(before)
                offset = source.readLongLe()
                // Skips the rest of this record so the next record header is read from the right
                // place.
                source.skip(dataLength - before - 8L)
            } else {
                source.skip(dataLength)
            }
        }
        // Skips leftover extra bytes and the comment so that the source ends at the next header.
        source.skip(extraLeft + commentLength)
        // Names are made absolute under "/", the form that buildIndex keys by.
        return ZipEntry("/".toPath() / name, offset)
    }

    /** The entries by their path inside the zip. */
    @JvmStatic
    fun buildIndex(entries: List<ZipEntry>): Map<Path, ZipEntry> = entries.associateBy { it.canonicalPath }

    /**
     * No zero padding: 0x02014b50 prints as 0x2014b50.
     */
    @JvmStatic
    fun hex(value: Int): String = "0x" + Integer.toHexString(value)
}
