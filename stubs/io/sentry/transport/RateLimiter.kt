// Stand-in for the Sentry SDK's RateLimiter: holds the categories that are limited.
package io.sentry.transport

import io.sentry.p_2

/**
 * Limits never expire here, while Sentry's RateLimiter lifts each one once its retry-after time
 * passes.
 */
class RateLimiter(@JvmField val limited: Set<p_2>) {
    /** Whether [category] is limited now. */
    fun b(category: p_2): Boolean = category in limited
}
