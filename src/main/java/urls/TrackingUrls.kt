package urls

import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.InitResponse
import java.util.EnumMap

object TrackingUrls {
    /**
     * Adds each event's URL to the list of its type. Unknown types and empty URLs are skipped;
     * repeated URLs are kept.
     */
    @Suppress("UNCHECKED_CAST")
    fun collectTrackingUrls(trackingUrls: EnumMap<TrackEventType, Any>, events: List<InitResponse.Event>?) {
        for (event in events ?: return) {
            val type = TrackEventType.fromNumber(event.type) ?: continue
            if (event.url.isEmpty()) continue
            (trackingUrls.getOrPut(type) { ArrayList<String>(1) } as MutableList<String>).add(event.url)
        }
    }
}
