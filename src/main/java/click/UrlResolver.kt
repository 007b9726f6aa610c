/*
 * java.net.URI is used only to check syntax and scheme. The trimmed input is returned unchanged,
 * never normalized.
 */
package click

import java.net.URI

/** Turns a click link into one that can be navigated to. */
object UrlResolver {

    /** The trimmed link, or null when it is not an absolute URI (no scheme, or bad syntax). */
    @JvmStatic
    fun resolve(link: String): String? {
        val trimmed = link.trim()
        return try {
            // For example, " x:y " gives "x:y", and "/path" gives null.
            if (URI(trimmed).scheme.isNullOrEmpty()) null else trimmed
        } catch (e: Exception) {
            null
        }
    }
}
