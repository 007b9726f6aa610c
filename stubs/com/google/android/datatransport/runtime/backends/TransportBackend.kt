// Stand-in for Google datatransport's TransportBackend: only the members this library calls.
package com.google.android.datatransport.runtime.backends

import com.google.android.datatransport.runtime.EventInternal

interface TransportBackend {
    fun decorate(event: EventInternal): EventInternal
}
