// Stand-in for a URL helper (obfuscated yg.n_2): x tells an http or https URL.
package yg

object n_2 {
    fun x(url: String): Boolean = url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)
}
