// Stand-in for protobuf's ListValue message: a list of Values.
package com.explorestack.protobuf

class ListValue(val valuesList: List<Value>) {
    val valuesCount: Int
        get() = valuesList.size
}
