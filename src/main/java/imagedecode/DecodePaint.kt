/*
 * This Paint is shared, so changing it affects every draw that uses it.
 */
package imagedecode

import android.graphics.Paint

object DecodePaint {
    /** Filters the bitmap when it is drawn transformed. */
    @JvmField
    val paint = Paint(Paint.FILTER_BITMAP_FLAG)
}
