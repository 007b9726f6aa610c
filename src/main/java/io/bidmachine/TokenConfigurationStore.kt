/*
 * Keys compare by identity. byRemoteName always returns the same instances, so its results work as
 * keys.
 */
package io.bidmachine

import io.bidmachine.protobuf.TokenConfiguration
import java.util.concurrent.ConcurrentHashMap

object TokenConfigurationStore {
    @JvmField
    val configurations = ConcurrentHashMap<AdFormat, TokenConfiguration>()
}
