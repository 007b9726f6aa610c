/*
 * Turns an optional dimension into pixels when fitting an image.
 */
package sizeutil

import imagesize.Scale

object SizeUtils {
    /** The pixels of [dimension]; an undefined one never limits the image for [scale]. */
    @JvmStatic
    fun toPx(dimension: Int?, scale: Scale): Int = dimension ?: when (scale) {
        Scale.FILL -> Int.MIN_VALUE
        Scale.FIT -> Int.MAX_VALUE
    }
}
