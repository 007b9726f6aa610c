// Stand-in for Sentry's video encoder config a_2: size, frame rate, bitrate and mime type.
package io.sentry.android.replay.video

class a_2(
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: Float,
    @JvmField val e: Int,
    @JvmField val f: String,
)
