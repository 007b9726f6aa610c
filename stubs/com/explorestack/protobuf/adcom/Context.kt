// Stand-in for the adcom Context protobuf message: only the members this library calls.
package com.explorestack.protobuf.adcom

class Context {
    class Device {
        class Builder {
            @JvmField
            var ifa: String = ""

            fun setIfa(value: String): Builder {
                ifa = value
                return this
            }
        }
    }
}
