// Stand-in for the SDK's RestrictionMode protobuf enum.
package io.bidmachine.protobuf.sdk

enum class RestrictionMode { DONT_RESTRICT, RELAXED_RESTRICT, STRICT_RESTRICT, UNRECOGNIZED }
