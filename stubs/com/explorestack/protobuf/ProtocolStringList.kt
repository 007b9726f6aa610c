// Stand-in for the protobuf runtime's ProtocolStringList, as the rendering messages return it.
package com.explorestack.protobuf

class ProtocolStringList(items: Collection<String> = emptyList()) : ArrayList<String>(items)
