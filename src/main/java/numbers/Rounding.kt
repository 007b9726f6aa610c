/*
 * Exposes Kotlin's roundToLong to Java; NaN throws and out-of-range values clamp.
 */
package numbers

import kotlin.math.roundToLong

object Rounding {
    @JvmStatic
    fun roundToLong(value: Double): Long = value.roundToLong()
}
