// Stand-in for the I/O library's Source (obfuscated gk.i_2): a source exposing its buffer.
package gk

interface i_2 {
    val buffer: a_2
}
