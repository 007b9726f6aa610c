// Stand-in for a logger (e2.t_2): keeps the last message and error.
package e2

object t_2 {
    @JvmField var a: String? = null
    @JvmField var b: Throwable? = null

    @JvmStatic
    fun f(message: String, error: Throwable?) {
        a = message
        b = error
    }
}
