// Stand-in for the protobuf runtime's Value message: only the members this library calls.
package com.explorestack.protobuf

class Value(private val string: String? = null) {
    val stringValue: String get() = string ?: ""

    fun hasStringValue(): Boolean = string != null
}
