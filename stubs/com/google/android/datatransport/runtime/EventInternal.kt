// Stand-in for Google datatransport's EventInternal: only what this library uses.
package com.google.android.datatransport.runtime

data class EventInternal(val transportName: String, val metadata: Map<String, String> = emptyMap())
