// Stand-in for okhttp's Headers: c(name) is the value of a header, names matched ignoring case.
package xk

class Headers(private val values: Map<String, String>) {
    fun c(name: String): String? = values.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value
}
