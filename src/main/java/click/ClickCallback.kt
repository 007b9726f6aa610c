/*
 * As a fun interface, it can be given as a Kotlin lambda.
 */
package click

/** Told how handling a click's link ended. */
fun interface ClickCallback {
    fun execute(outcome: ClickOutcome)
}
