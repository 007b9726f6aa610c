// Stand-in for an ad SDK internal HTTP sender: each send answers whether it succeeded.
package yh

interface b_2 {
    fun send(url: String): Boolean

    fun send(href: String, processor: String, payload: ByteArray, method: li.e): Boolean
}
