package trackselection

/**
 * The viewport tracks are chosen for. Int.MAX_VALUE in either dimension means no viewport limit.
 */
class SelectionParameters(
    val viewportWidth: Int,
    val viewportHeight: Int,
    val viewportOrientationMayChange: Boolean,
)
