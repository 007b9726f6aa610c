package app.dispatch2

/**
 * Calls [targetMethod] of [targetClass] on an object it is given, through reflection: the call
 * gets an argument built from [QueryParams] and a listener implementing [listenerClass] (see
 * DispatchRunnable op 0).
 */
class ReflectiveClient(
    @JvmField val listenerClass: Class<*>,
    @JvmField val targetClass: Class<*>,
    @JvmField val targetMethod: String,
    private val target: Any?
) {
    /** The object the target method is called on. */
    fun instance(): Any? = target

    /** The target method's argument: [params] holding [ids], or null when there are no ids. */
    fun createArguments(params: QueryParams, ids: ArrayList<*>): Any? =
        if (ids.isEmpty()) null else params.copy(ids = ids.map { it.toString() })
}
