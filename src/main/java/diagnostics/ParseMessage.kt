/*
 * Each numeric code maps to one fixed log text. Codes 14 through 29 have their own text. Any other
 * code gives "Parse error" followed by the number, so 7 gives "Parse error 7".
 */
package diagnostics

import messages.MessageSupplier

/** The fixed texts that the rendering parser logs, by code. */
class ParseMessage(val code: Int) : MessageSupplier {
    /**
     * The return type is Any to satisfy MessageSupplier, but every branch yields a String.
     */
    override fun get(): Any = when (code) {
        14 -> "Failed to parse placeholder image"
        15 -> "Placeholder has no name, color or image"
        16 -> "Failed to parse context color"
        17 -> "Failed to parse context gradient"
        18 -> "Failed to parse color"
        19 -> "Failed to parse gradient"
        20 -> "Color has no value"
        // Code 21 is for a gradient left with no valid colors. Code 23 is for one where only some
        // colors were dropped.
        21 -> "Gradient has no valid colors"
        22 -> "Failed to parse background color"
        23 -> "Gradient dropped invalid colors"
        24 -> "Failed to parse background image"
        25 -> "Background has no color or image"
        26 -> "Payload has no html or xml"
        27 -> "Resource has no content"
        28 -> "Broken creative detector has no valid algorithms"
        29 -> "Broken creative detector dropped unknown algorithms"
        else -> "Parse error $code"
    }
}
