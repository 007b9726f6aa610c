package io.bidmachine

/** Kinds of tracked events, by their protocol number. */
enum class TrackEventType(val number: Int) {
    Show(1),
    Click(2),
    Close(3);

    companion object {
        @JvmStatic
        fun fromNumber(number: Int): TrackEventType? = entries.firstOrNull { it.number == number }
    }
}
