/*
 * One map shared across threads. ConcurrentHashMap rejects null keys and values.
 */
package app.icons

import java.util.concurrent.ConcurrentHashMap

/** Icons cached so far: icon key to its cached location. Blank values count as missing. */
object IconAssets {
    @JvmField
    val icons: MutableMap<String, String> = ConcurrentHashMap()
}
