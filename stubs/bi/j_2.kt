// Stand-in for an HTTP client's context element that carries the call context.
package bi

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class j_2(@JvmField val a: CoroutineContext) : AbstractCoroutineContextElement(j_2) {
    companion object Key : CoroutineContext.Key<j_2>
}
