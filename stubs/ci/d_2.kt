// Stand-in for an HTTP client engine: a coroutine scope that executes request data.
package ci

import kotlinx.coroutines.CoroutineScope

interface d_2 : CoroutineScope {
    suspend fun execute(data: hi.d_2): Any?
}
