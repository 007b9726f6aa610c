// Stand-in for the Sentry SDK's SentryException: only the members this library and its stand-ins use.
package io.sentry.protocol

class SentryException(@JvmField val module: String?) {
    /** How the exception was handled, null when unknown. */
    @JvmField var g: o_2? = null
}
