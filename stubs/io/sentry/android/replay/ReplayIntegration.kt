// Stand-in for Sentry's ReplayIntegration: only the members this library calls.
package io.sentry.android.replay

import io.sentry.SentryOptions

class ReplayIntegration(@JvmField val options: SentryOptions)
