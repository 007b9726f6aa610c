// Stand-in for an HTTP client's call-coroutine name element.
package bi

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName

object i_2 {
    @JvmField
    val a: CoroutineContext = CoroutineName("call-context")
}
