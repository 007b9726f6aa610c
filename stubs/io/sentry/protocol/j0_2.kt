// Stand-in for the Sentry SDK's obfuscated protocol class j0: only the field this library sets.
package io.sentry.protocol

class j0_2 {
    @JvmField var d_4: String? = null
}
