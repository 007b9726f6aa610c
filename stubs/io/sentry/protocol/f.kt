// Stand-in for the Sentry SDK's obfuscated DebugMeta: only the members this library uses.
package io.sentry.protocol

class f {
    /** Debug images, null until set. */
    @JvmField var c: MutableList<DebugImage>? = null

    fun b(images: MutableList<DebugImage>?) {
        c = images
    }
}
