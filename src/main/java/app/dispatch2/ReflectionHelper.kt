package app.dispatch2

/** Calls methods found by name. */
object ReflectionHelper {

    /** Calls the public method [name] of [cls] taking as many parameters as [args] on [obj]. */
    @JvmStatic
    fun invokeMethod(cls: Class<*>, name: String, obj: Any?, vararg args: Any?): Any? =
        cls.methods.first { it.name == name && it.parameterCount == args.size }.invoke(obj, *args)
}
