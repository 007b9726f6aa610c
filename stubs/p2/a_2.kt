// Stand-in for an app-events SDK crash shield: a holds the classes and objects marked as crashing.
package p2

import java.util.Collections

object a_2 {
    @JvmField
    val a: MutableSet<Any> = Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun a(target: Any, throwable: Throwable) {
        a.add(target)
    }
}
