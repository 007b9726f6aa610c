// Stand-in for a line sequence over a reader (kj.o_2): yields each line until the end of input.
package kj

import java.io.BufferedReader

class o_2(private val reader: BufferedReader, kind: Int) : Sequence<String> {
    override fun iterator(): Iterator<String> = generateSequence { reader.readLine() }.iterator()
}
