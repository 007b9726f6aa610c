// Stand-in for the SDK's InitResponse protobuf message: only the fields this library reads.
package io.bidmachine.protobuf

import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.adcom.Ad
import io.bidmachine.protobuf.sdk.RestrictionMode

/**
 * An unset restrictionMode is UNRECOGNIZED here, whereas protobuf reads an unset enum field as its
 * value numbered 0.
 */
class InitResponse(
    val endpoint: String = "",
    val eventList: List<Ad.Event> = emptyList(),
    val eventConfiguration: AdExtension.EventConfiguration = AdExtension.EventConfiguration.getDefaultInstance(),
    val sessionResetAfter: Int = 0,
    val adRequestTmax: Int = 0,
    val adNetworksLoadingTimeout: Int = 0,
    val showWithoutInternet: Boolean = false,
    val tokenConfigurationsList: List<TokenConfiguration> = emptyList(),
    val adCachePlacementControlMap: Map<String, AdCachePlacementControl> = emptyMap(),
    val extras: Extras = Extras(),
    val restrictionMode: RestrictionMode = RestrictionMode.UNRECOGNIZED
) {
    class Extras(val internal: Struct = Struct())
}
