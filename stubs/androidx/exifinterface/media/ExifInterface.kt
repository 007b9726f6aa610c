// Stand-in for AndroidX's ExifInterface: reads only the orientation tag of a JPEG's Exif segment.
package androidx.exifinterface.media

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads JPEG only, unlike AndroidX ExifInterface, which also parses formats such as PNG, WebP and
 * HEIF; any other input gives orientation 0.
 */
class ExifInterface(input: InputStream) {
    /** The orientation tag's value; 0 when the image has none. */
    private val orientation = try {
        readOrientation(DataInputStream(input))
    } catch (e: IOException) {
        0
    } catch (e: RuntimeException) {
        0
    }

    /** Mirrored orientations: flip horizontal (2), flip vertical (4), transpose (5), transverse (7). */
    val isFlipped: Boolean
        get() = orientation == 2 || orientation == 4 || orientation == 5 || orientation == 7

    val rotationDegrees: Int
        get() = when (orientation) {
            6, 7 -> 90
            3, 4 -> 180
            8, 5 -> 270
            else -> 0
        }

    private fun readOrientation(input: DataInputStream): Int {
        if (input.readUnsignedShort() != 0xffd8) return 0
        while (true) {
            if (input.readUnsignedByte() != 0xff) return 0
            var marker = input.readUnsignedByte()
            while (marker == 0xff) marker = input.readUnsignedByte()
            // Start of scan or end of image: no Exif segment before the image data.
            if (marker == 0xda || marker == 0xd9) return 0
            val segment = ByteArray(input.readUnsignedShort() - 2)
            input.readFully(segment)
            if (marker == 0xe1 && segment.size > 14 && String(segment, 0, 6, Charsets.ISO_8859_1) == "Exif\u0000\u0000") {
                return readTiffOrientation(ByteBuffer.wrap(segment, 6, segment.size - 6).slice())
            }
        }
    }

    /** Finds tag 0x0112 among the entries of the first image file directory. */
    private fun readTiffOrientation(tiff: ByteBuffer): Int {
        tiff.order(if (tiff.get(0) == 'I'.code.toByte()) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN)
        val directory = tiff.getInt(4)
        val count = tiff.getShort(directory).toInt() and 0xffff
        for (i in 0 until count) {
            val entry = directory + 2 + 12 * i
            if (tiff.getShort(entry).toInt() and 0xffff == 0x0112) return tiff.getShort(entry + 8).toInt() and 0xffff
        }
        return 0
    }
}
