/*
 * Because noMatch returns Nothing, it can serve as any branch's value.
 */
package branches

object Branches {
    /** Fails a `when` that matched none of its branches. */
    @JvmStatic
    fun noMatch(): Nothing = throw NoWhenBranchMatchedException()
}
