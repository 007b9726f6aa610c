// Stand-in for the Yandex ads SDK's internal ol1: only the members this library calls.
package yads

class ol1 {
    @JvmField
    var received: List<Any?>? = null

    fun a(b: pl1, c: kl1, d: tk1) {
        received = listOf(b, c, d)
    }
}
