// Stand-in for Google datatransport's SynchronizationGuard: only the members this library calls.
package com.google.android.datatransport.runtime.synchronization

/** Runs critical sections one at a time. */
class SynchronizationGuard {
    fun interface CriticalSection<T> {
        fun execute(): T
    }

    /**
     * Runs the section while holding this object's monitor, one caller at a time; in the library
     * SynchronizationGuard is an interface, and each implementation chooses its own guard.
     */
    fun <T> runCriticalSection(section: CriticalSection<T>): T = synchronized(this) { section.execute() }
}
