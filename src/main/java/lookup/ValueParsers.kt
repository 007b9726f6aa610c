/*
 * Turns message strings into enum constants and color ints, giving null instead of failing on
 * unknown or missing text.
 */
package lookup

import android.graphics.Color

object ValueParsers {
    /**
     * Scans in array order and returns the first constant whose value equals the text; null text
     * never matches.
     */
    @JvmStatic
    fun findByValue(values: Array<out ValueEnum>, value: String?): ValueEnum? = values.firstOrNull { it.value == value }

    /** Parses "#RRGGBB" or "#AARRGGBB" (or a color name); empty or unparsable text gives null. */
    @JvmStatic
    fun colorFromString(value: String?): Int? = value?.takeIf(String::isNotEmpty)?.let { runCatching { Color.parseColor(it) }.getOrNull() }
}
