// Stand-in for a charset constants holder (hk.a_2): this library only reads d.
package hk

import java.nio.charset.Charset

object a_2 {
    @JvmField val d: Charset = Charsets.UTF_8
}
