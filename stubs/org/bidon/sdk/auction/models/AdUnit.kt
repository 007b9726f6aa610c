// Stand-in for Bidon's AdUnit: only the members this library calls.
package org.bidon.sdk.auction.models

import org.bidon.sdk.stats.models.BidType

class AdUnit(private val demandId: String, private val bidType: BidType) {
    fun getDemandId(): String = demandId

    fun getBidType(): BidType = bidType
}
