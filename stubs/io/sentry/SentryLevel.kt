// Stand-in for Sentry's SentryLevel: only the members this library calls.
package io.sentry

enum class SentryLevel { DEBUG }
