/*
 * ORIGINAL leaves both dimensions null, meaning the image keeps its own size.
 */
package imagesize

/** A destination size in pixels; a null dimension is undefined. */
class Size(@JvmField val width: Int?, @JvmField val height: Int?) {
    companion object {
        /** The image's own size. */
        @JvmField
        val ORIGINAL = Size(null, null)
    }
}
