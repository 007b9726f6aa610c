// Stand-in for the Moloco SDK's VAST ad data (obfuscated a): linear, companion, tracking and DEC parts.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class a_2(
    @JvmField val a: Linear,
    @JvmField val b: Any?,
    @JvmField val c: List<String>,
    @JvmField val d: List<String>,
    @JvmField val e: Any?,
) {
    class Linear(@JvmField val f: Tracking, @JvmField val g: Any?)

    class Tracking(@JvmField val n: List<String>)
}
