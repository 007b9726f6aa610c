// Stand-in for the I/O library's helpers (obfuscated gk.j_2): only the members this library calls.
package gk

object j_2 {
    /** Checks that [byteCount] bytes can be taken from [size]. */
    fun b(size: Long, byteCount: Long) {
        require(byteCount in 0..size) { "byteCount ($byteCount) is not within the range [0..size($size)]" }
    }
}
