// Stand-in for the AdCOM EventType protobuf enum: only the values this library reads.
package com.explorestack.protobuf.adcom

enum class EventType(val number: Int) {
    EVENT_TYPE_INVALID(0),
    EVENT_TYPE_IMPRESSION(1),
    UNRECOGNIZED(-1);

    companion object {
        /**
         * An unknown number gives UNRECOGNIZED in this stub, while protobuf's forNumber returns
         * null.
         */
        @JvmStatic
        fun forNumber(value: Int): EventType = entries.firstOrNull { it.number == value } ?: UNRECOGNIZED
    }
}
