// Stand-in for ktor's message charset helper (obfuscated xc.c).
package xc

import java.nio.charset.Charset

object c {
    /** The charset parameter of the response's Content-Type, or null when absent or unknown. */
    fun h(response: ii.a_2): Charset? = response.contentType
        ?.split(';')?.drop(1)
        ?.map { it.trim() }
        ?.firstOrNull { it.startsWith("charset=", ignoreCase = true) }
        ?.let { runCatching { Charset.forName(it.substringAfter('=').trim('"')) }.getOrNull() }
}
