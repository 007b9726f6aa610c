// Stand-in for the Sentry SDK's ILogger: only the members this library calls.
package io.sentry

interface ILogger {
    fun g(level: w5_2, message: String, vararg args: Any?)

    fun f(level: w5_2, throwable: Throwable?, message: String, vararg args: Any?)
}
