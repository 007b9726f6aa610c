package imagedecode

import android.graphics.drawable.Drawable

/** A decoded image; [isSampled] when it was subsampled or scaled on decode. */
class DecodeResult(@JvmField val drawable: Drawable, @JvmField val isSampled: Boolean)
