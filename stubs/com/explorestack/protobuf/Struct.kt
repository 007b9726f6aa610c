// Stand-in for the protobuf runtime's Struct message: only the members this library calls.
package com.explorestack.protobuf

class Struct(val fieldsMap: Map<String, Value> = emptyMap())
