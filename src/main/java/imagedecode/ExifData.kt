/*
 * NONE is a shared instance meaning no flip and zero rotation.
 */
package imagedecode

/** The flip and rotation an image's Exif orientation asks for. */
class ExifData(@JvmField val isFlipped: Boolean, @JvmField val rotationDegrees: Int) {
    companion object {
        @JvmField
        val NONE = ExifData(false, 0)
    }
}
