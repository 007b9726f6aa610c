// Stand-in for protobuf's Timestamp message: seconds and nanos with its builder.
package com.explorestack.protobuf

class Timestamp private constructor(val seconds: Long, val nanos: Int) {
    class Builder internal constructor() {
        private var seconds = 0L
        private var nanos = 0

        fun setSeconds(value: Long) = apply { seconds = value }

        fun setNanos(value: Int) = apply { nanos = value }

        fun build() = Timestamp(seconds, nanos)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
