/*
 * The handler answers every call on a listener proxy without delegating. Object methods get
 * plain-object answers. Listener methods run the carried Runnable when kind is 1 and return null.
 */
package app.dispatch2

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Handles calls on a proxy of [client]'s listener class. Kind 1: any listener method runs the
 * Runnable carried first in [carried]. Object's own methods answer as for a plain object.
 */
class ListenerInvocationHandler(
    private val client: ReflectiveClient,
    private val carried: Array<Any>,
    private val kind: Int
) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        // equals and hashCode use identity, so a proxy can be used as a map key or in a set.
        if (method.declaringClass == Any::class.java) {
            return when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                else -> client.listenerClass.name + " proxy"
            }
        }
        // Throws ClassCastException if carried[0] is not a Runnable. An empty array throws before
        // anything runs.
        if (kind == 1) (carried[0] as Runnable).run()
        // A null return for a listener method with a primitive return type makes the proxy call
        // throw.
        return null
    }
}
