/*
 * A process-wide limit. @Volatile makes a new size visible to all threads.
 */
package cache

object AdCache {
    /** How many loaded ads the cache keeps. */
    @Volatile
    var maxSize: Int = 5
}
