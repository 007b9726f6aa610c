// Stand-in for the Sentry SDK's DebugImage: only the members this library sets.
package io.sentry.protocol

class DebugImage {
    var type: String? = null
    var uuid: String? = null
}
