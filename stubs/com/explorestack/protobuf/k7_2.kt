// Stand-in for the protobuf runtime's string list, as the rendering messages return it.
package com.explorestack.protobuf

class k7_2(items: Collection<String> = emptyList()) : ArrayList<String>(items)
