/*
 * ConcurrentHashMap lets threads share the map, but it rejects null keys and values.
 */
package io.bidmachine

import io.bidmachine.protobuf.AdCachePlacementControl
import java.util.concurrent.ConcurrentHashMap

/** Cache controls by ad type name. */
object AdCacheControls {
    @JvmField
    val placementControls = ConcurrentHashMap<String, AdCachePlacementControl>()
}
