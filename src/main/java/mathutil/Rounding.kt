/*
 * Exposes Kotlin's roundToInt to Java; values beyond Int range clamp to its bounds.
 */
package mathutil

import kotlin.math.roundToInt

object Rounding {
    /** Rounds half up; throws for NaN. */
    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()
}
