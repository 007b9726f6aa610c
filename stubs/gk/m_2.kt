// Stand-in for an okio-like buffer segment: a = data, b = pos, c = limit, d = next segment.
package gk

class m_2(@JvmField val a: ByteArray, @JvmField var b: Int, @JvmField var c: Int) {
    @JvmField
    var d: m_2? = null

    fun a(): Int = c - b
}
