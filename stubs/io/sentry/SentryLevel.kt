// Stand-in for Sentry's SentryLevel: only the levels this library uses.
package io.sentry

enum class SentryLevel { DEBUG, INFO, ERROR }
