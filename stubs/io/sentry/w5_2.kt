// Stand-in for Sentry's log level (obfuscated w5): only the levels this library uses.
package io.sentry

enum class w5_2 { DEBUG, INFO, ERROR }
