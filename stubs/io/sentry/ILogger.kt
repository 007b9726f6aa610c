// Stand-in for Sentry's logger: formatted log calls at a level, with or without a throwable.
package io.sentry

interface ILogger {
    fun g(level: SentryLevel, message: String, vararg args: Any?)

    fun f(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?)

    fun b(level: SentryLevel, message: String, throwable: Throwable)
}
