// Stand-in for a bounds-failure helper (sl.a1_2): only the member this library calls.
package sl

object a1_2 {
    @JvmStatic
    fun k(message: String): Nothing = throw ArrayIndexOutOfBoundsException(message)
}
