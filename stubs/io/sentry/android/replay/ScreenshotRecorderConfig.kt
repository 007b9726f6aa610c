// Stand-in for Sentry's screenshot recorder config: the x and y scale factors.
package io.sentry.android.replay

class ScreenshotRecorderConfig(@JvmField val c: Float, @JvmField val d: Float)
