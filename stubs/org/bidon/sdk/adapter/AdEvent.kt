// Stand-in for Bidon's AdEvent: only what this library uses.
package org.bidon.sdk.adapter

import org.bidon.sdk.config.BidonError

sealed class AdEvent {
    class LoadFailed(@JvmField val cause: BidonError) : AdEvent()
}
