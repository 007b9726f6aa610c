// Stand-in for the Sentry SDK's obfuscated SentryLevel: only the levels this library logs at.
package io.sentry

enum class w5_2 { DEBUG, INFO, ERROR }
