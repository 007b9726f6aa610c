/*
 * Ceiling division: divide(7, 2) is 4 and divide(-7, 2) is -3.
 */
package util

object IntMath {
    /** [dividend] / [divisor] rounded up, so a size fitted to a viewport is never short of it. */
    @JvmStatic
    fun divide(dividend: Int, divisor: Int): Int = -Math.floorDiv(-dividend, divisor)
}
