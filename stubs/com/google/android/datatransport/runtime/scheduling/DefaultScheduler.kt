// Stand-in for Google datatransport's DefaultScheduler: only the members this library uses.
package com.google.android.datatransport.runtime.scheduling

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.logging.Logger

/** Backends [c] by name, the stored events [d] and the guard [e] that storing runs under. */
class DefaultScheduler(@JvmField val c: Map<String, TransportBackend>, @JvmField val e: SynchronizationGuard) {
    @JvmField
    val d = ArrayList<Pair<TransportContext, EventInternal>>()

    companion object {
        @JvmField
        val f: Logger = Logger.getLogger("DefaultScheduler")
    }
}
