// Stand-in for the Sentry SDK's scopes: only the rate limiter lookup this library calls.
package io.sentry

import io.sentry.transport.RateLimiter

class Scopes(@JvmField val rateLimiter: RateLimiter?) {
    fun v(): RateLimiter? = rateLimiter
}
