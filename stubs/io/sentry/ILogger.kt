// Stand-in for Sentry's logger: only the members this library calls.
package io.sentry

interface ILogger {
    fun g(level: SentryLevel, message: String)

    fun b(level: SentryLevel, message: String, throwable: Throwable)
}
