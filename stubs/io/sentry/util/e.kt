// Stand-in for the Sentry SDK's obfuscated HintUtils: only the member this library calls.
package io.sentry.util

import io.sentry.n0

object e {
    /** A hint that carries [typed]. */
    @JvmStatic
    fun a(typed: Any?): n0 = n0().also { it.typed = typed }
}
