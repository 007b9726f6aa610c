// Stand-in for the Sentry SDK's obfuscated cached-file DirectoryProcessor: keeps the files handed to it.
package io.sentry

import java.io.File

class c0_2(
    @JvmField val a: Scopes,
    @JvmField val b: ILogger,
    /** Flush timeout in milliseconds. */
    @JvmField val c: Long,
    /** Paths already processed. */
    @JvmField val d: MutableSet<String>,
) {
    /** Files handed to [b] to be sent, with their hints, in order. */
    @JvmField val sent = mutableListOf<Pair<File, n0>>()

    fun b(file: File, hint: n0) {
        sent += file to hint
    }
}
