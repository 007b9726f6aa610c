// Stand-in for the Sentry SDK's obfuscated Mechanism: only the fields this library sets.
package io.sentry.protocol

class o_2 {
    /** Type. */
    @JvmField var b: String? = null
    /** Description. */
    @JvmField var c: String? = null
    /** Handled. */
    @JvmField var e: Boolean? = null
}
