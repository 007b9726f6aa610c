// Stand-in for ktor's URLProtocol: name b and default port c.
package li

class UrlProtocol(val b: String, val c: Int) {
    companion object {
        val HTTP = UrlProtocol("http", 80)
    }
}
