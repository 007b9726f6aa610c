// Stand-in for an HTTP protocol enum (xk.a0_2): each protocol with its ALPN name b.
package xk

enum class a0_2(@JvmField val b: String) {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2")
}
