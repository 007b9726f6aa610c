// Stand-in for an app-events SDK model asset config: use case, asset URI, rules URI, version, thresholds.
package h2

class d_2(
    @JvmField val a: String,
    @JvmField val b: String?,
    @JvmField val c: String?,
    @JvmField val d: Int,
    @JvmField val e: FloatArray?
)
