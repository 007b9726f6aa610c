// Stand-in for the SDK's AdCachePlacementControl protobuf message: only the field this library reads.
package io.bidmachine.protobuf

class AdCachePlacementControl(val maxCacheSize: Int = 0)
