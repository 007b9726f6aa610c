// Stand-in for an okio-like byte source (gk.i_2): only the members this library calls.
package gk

interface i_2 {
    /** The bytes buffered by this source. */
    val buffer: a_2
}
