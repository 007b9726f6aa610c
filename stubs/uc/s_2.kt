// Stand-in for an ad SDK internal session config: version, script id and session timings.
package uc

class s_2(
    @JvmField val a: List<Int>,
    @JvmField val b: Int,
    @JvmField val c: Long,
    @JvmField val d: Long,
    @JvmField val e: Long,
    @JvmField val f: Long
)
