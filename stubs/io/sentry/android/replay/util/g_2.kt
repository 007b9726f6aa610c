// Stand-in for Sentry's replay g_2 executor holder: keeps what it is given.
package io.sentry.android.replay.util

import io.sentry.SentryOptions
import java.util.concurrent.ScheduledExecutorService

class g_2(@JvmField val executor: ScheduledExecutorService, @JvmField val options: SentryOptions)
