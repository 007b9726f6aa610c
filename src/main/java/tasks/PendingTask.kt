/*
 * Describes a parameterless action; as a fun interface it can be implemented by a lambda.
 */
package tasks

/** Work waiting to be run. */
fun interface PendingTask {
    fun run()
}
