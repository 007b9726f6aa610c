// Stand-in for the Sentry SDK's obfuscated Hint: only the members this library uses.
package io.sentry

class n0 {
    /** The typed hint it was made from by [io.sentry.util.e.a], if any. */
    @JvmField var typed: Any? = null

    /** Where the event came from, if known; [Caller.c] is the class name that raised it. */
    @JvmField var e: Origin? = null

    class Origin(@JvmField val b: Caller?)

    class Caller(@JvmField val c: String?)
}
