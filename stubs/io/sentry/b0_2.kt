// Stand-in for the Sentry SDK's obfuscated hint for sending a cached envelope: holds what it is given.
package io.sentry

class b0_2(
    @JvmField val flushTimeoutMillis: Long,
    @JvmField val logger: ILogger,
    @JvmField val filePath: String,
    @JvmField val processed: MutableSet<String>,
)
