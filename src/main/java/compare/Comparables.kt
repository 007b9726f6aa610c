/*
 * On a tie, max returns the first argument, keeping that instance.
 */
package compare

object Comparables {
    /** The larger of a and b; a when they are equal. */
    fun <T : Comparable<T>> max(a: T, b: T): T = if (a >= b) a else b
}
