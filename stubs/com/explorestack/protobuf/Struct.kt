// Stand-in for protobuf's Struct message: a map of named Values.
package com.explorestack.protobuf

class Struct(val fieldsMap: Map<String, Value> = emptyMap()) {
    val fieldsCount: Int
        get() = fieldsMap.size
}
