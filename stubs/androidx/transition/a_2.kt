// Stand-in for the shared lambda class a_2 (kind 24: store a scheduled event): only what this library uses.
package androidx.transition

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

class a_2(private val a: Any, private val b: Any, private val c: Any, private val kind: Int) :
    SynchronizationGuard.CriticalSection<Any?> {

    override fun execute(): Any? {
        check(kind == 24) { "Unsupported kind $kind" }
        (a as DefaultScheduler).d.add(b as TransportContext to c as EventInternal)
        return null
    }
}
