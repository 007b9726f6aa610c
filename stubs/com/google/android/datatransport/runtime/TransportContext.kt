// Stand-in for Google datatransport's TransportContext: only the members this library calls.
package com.google.android.datatransport.runtime

class TransportContext(private val backendName: String) {
    fun getBackendName(): String = backendName
}
