// Stand-in for an okio-like path (ll.a0_2), backed by okio's Path.
package ll

import okio.Path

class a0_2(@JvmField val a: Path) {
    override fun toString(): String = a.toString()
}
