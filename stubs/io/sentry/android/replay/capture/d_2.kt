// Stand-in for Sentry's replay capture d_2: only the members this library calls.
package io.sentry.android.replay.capture

import io.sentry.SentryOptions

class d_2(@JvmField val a: SentryOptions)
