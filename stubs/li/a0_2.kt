// Stand-in for ktor's URLBuilder (obfuscated li.a0_2): its fields as the library reads them.
package li

class a0_2 {
    var protocol: UrlProtocol = UrlProtocol.HTTP
    /** Host. */
    var a = "localhost"
    /** Trailing query: write '?' even with no parameters. */
    var b = false
    /** Port, 0 for the protocol's default. */
    var c_3 = 0
    /** User and password. */
    var e: String? = null
    var f: String? = null
    /** Encoded fragment. */
    var g = ""
    /** Encoded path segments. */
    var h: List<String> = emptyList()
    /** Encoded parameters. */
    val i = ParametersBuilder()

    fun c(): UrlProtocol = protocol

    /** Sets the encoded path segments. */
    fun d(segments: List<String>) {
        h = segments
    }
}
