// Stand-in for Sentry's SentryOptions: only the members this library calls.
package io.sentry

class SentryOptions(@JvmField val logger: ILogger)
