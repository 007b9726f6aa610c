// Stand-in for an HTTP media type (xk.x): its text a, parameter names and values b, and the parser patterns.
package xk

import java.util.regex.Pattern

class x(@JvmField val a: String, @JvmField val b: Array<String>) {
    override fun toString(): String = a

    companion object {
        private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
        private const val QUOTED = "\"([^\"]*)\""

        /** type/subtype. */
        @JvmField val c_3: Pattern = Pattern.compile("$TOKEN/$TOKEN")

        /** One parameter: ";" then an optional name=token or name="quoted". */
        @JvmField val d: Pattern = Pattern.compile(";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?")
    }
}
