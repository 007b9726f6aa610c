// Stand-in for a comparable time mark (obfuscated uj.b_2) read in nanoseconds.
package uj

class b_2(val nanos: Long) {
    /** This mark minus [other], as a duration (uj.d_2). */
    fun e(other: b_2): Long = nanos - other.nanos
}
