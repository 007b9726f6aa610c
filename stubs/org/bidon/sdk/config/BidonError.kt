// Stand-in for Bidon's BidonError: only what this library uses.
package org.bidon.sdk.config

sealed class BidonError {
    class IncorrectAdUnit(@JvmField val demandId: String, @JvmField val message: String) : BidonError()
}
