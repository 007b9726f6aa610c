// Stand-in for Sentry's log level under its obfuscated name: the same enum as SentryLevel.
package io.sentry

typealias w5_2 = SentryLevel
