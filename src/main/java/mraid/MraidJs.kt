/*
 * Shares the MRAID script across threads, with @Volatile making each new value visible to later
 * reads.
 */
package mraid

/** The MRAID script sent with the init response, if any. */
object MraidJs {
    @Volatile
    var script: String? = null
}
