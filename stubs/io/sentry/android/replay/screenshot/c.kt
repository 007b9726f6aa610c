// Stand-in for Sentry's screenshot c: only the members this library calls.
package io.sentry.android.replay.screenshot

import io.sentry.android.replay.ScreenshotRecorderConfig

class c(@JvmField val d: ScreenshotRecorderConfig)
