// Stand-in for ktor's HttpResponse (obfuscated ii.a_2): a received Content-Type and body.
package ii

class a_2(val contentType: String?, val body: ByteArray) {
    /** The call this response belongs to. */
    fun a(): HttpCall = HttpCall(this)
}
