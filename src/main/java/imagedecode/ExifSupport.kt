/*
 * The match is exact and case-sensitive, so "image/png" or "IMAGE/JPEG" is excluded.
 */
package imagedecode

object ExifSupport {
    /** Image types that can carry Exif data. */
    @JvmField
    val mimeTypes = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")
}
