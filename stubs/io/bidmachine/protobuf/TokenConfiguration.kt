// Stand-in for the SDK's TokenConfiguration protobuf message: only the field this library reads.
package io.bidmachine.protobuf

class TokenConfiguration(val type: String = "")
