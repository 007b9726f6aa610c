/*
 * Because fail returns Nothing, it can end any expression or branch.
 */
package checks

object Checks {
    /** Fails a check with [message]. */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
