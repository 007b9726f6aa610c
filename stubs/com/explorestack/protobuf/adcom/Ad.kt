// Stand-in for the AdCOM Ad protobuf message: only its tracking Event.
package com.explorestack.protobuf.adcom

class Ad private constructor() {
    class Event(val typeValue: Int, val url: String) {
        val type: EventType
            get() = EventType.forNumber(typeValue)
    }
}
