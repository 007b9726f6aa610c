/*
 * Bundles the inputs of one bitmap decode: the encoded bytes with optional metadata, and the
 * options. By default, Options asks for the image's own size, FIT scaling and ARGB_8888 with
 * premultiplied alpha. The defaults set no color space and allow neither RGB_565 nor an inexact
 * size.
 */
package imagedecode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import fileio.Source
import imagesize.Scale
import imagesize.Size

/** An image [source] to decode into a bitmap with [options]. */
class BitmapDecoder(@JvmField val source: ImageSource, @JvmField val options: Options) {

    /** The encoded bytes and what is known of where they come from. */
    class ImageSource(private val source: Source, private val metadata: Any? = null) {
        /**
         * Each call returns the same Source. Reading it consumes its bytes, so it can be decoded
         * only once.
         */
        fun source(): Source = source

        /**
         * Null unless metadata was passed at construction.
         */
        fun metadata(): Any? = metadata
    }

    /** The requested size, scale and bitmap format. */
    class Options(
        @JvmField val context: Context,
        @JvmField val size: Size = Size.ORIGINAL,
        @JvmField val scale: Scale = Scale.FIT,
        @JvmField val config: Bitmap.Config? = Bitmap.Config.ARGB_8888,
        @JvmField val colorSpace: ColorSpace? = null,
        @JvmField val premultipliedAlpha: Boolean = true,
        @JvmField val allowRgb565: Boolean = false,
        @JvmField val allowInexactSize: Boolean = false,
    )
}
