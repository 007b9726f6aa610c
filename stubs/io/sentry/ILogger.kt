// Stand-in for Sentry's ILogger: formatted log calls at a level.
package io.sentry

interface ILogger {
    fun g(level: w5_2, message: String, vararg args: Any?)

    fun f(level: w5_2, throwable: Throwable?, message: String, vararg args: Any?)
}
