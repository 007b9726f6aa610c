/*
 * fromNumber scans the entries for an equal number. 3 gives ViewableMrc100, while 1 gives null, as
 * does any number without an entry.
 */
package io.bidmachine

/** Events an ad tracks; number is the AdCOM event type that maps to it, null when none does. */
enum class TrackEventType(private val number: Int?) {
    Show(null),
    ViewableMrc50(2),
    ViewableMrc100(3),
    ViewableVideo50(4);

    companion object {
        @JvmStatic
        fun fromNumber(number: Int): TrackEventType? = entries.firstOrNull { it.number == number }
    }
}
