package geometry

/** Four edge sizes in the order left, top, right, bottom; unit 1 is density-independent pixels. */
data class Insets(val left: Float, val top: Float, val right: Float, val bottom: Float, val unit: Int)
