/*
 * Gives Java callers factories for coroutine jobs and scopes. CoroutineScope adds a Job when the
 * context has none, so every scope made here can be cancelled.
 */
package scopes

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object Scopes {
    /** A job whose children fail on their own. */
    @JvmStatic
    fun supervisor(): CompletableJob = SupervisorJob()

    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
