// Stand-in for the SDK's AdExtension protobuf message: only the nested message this library uses.
package io.bidmachine.protobuf

class AdExtension {
    class EventConfiguration {
        companion object {
            private val DEFAULT = EventConfiguration()

            @JvmStatic
            fun getDefaultInstance(): EventConfiguration = DEFAULT
        }
    }
}
