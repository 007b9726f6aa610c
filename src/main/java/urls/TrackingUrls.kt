/*
 * Adapts a loosely typed EnumMap for AppUtils.collectTrackingUrls. The cast is unchecked, so every
 * value must really be a MutableList<String>; otherwise the failure shows up later, where the
 * values are read as such.
 */
package urls

import app.util3.AppUtils
import com.explorestack.protobuf.adcom.Ad
import io.bidmachine.TrackEventType
import java.util.EnumMap

object TrackingUrls {
    /** Collects the init response's events by type, the way AppUtils.collectTrackingUrls does. */
    @Suppress("UNCHECKED_CAST")
    fun collectTrackingUrls(trackingUrls: EnumMap<TrackEventType, Any>, events: List<Ad.Event>?) =
        AppUtils.collectTrackingUrls(trackingUrls as EnumMap<TrackEventType, MutableList<String>>, events)
}
