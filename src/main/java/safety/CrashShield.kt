package safety

import android.util.Log
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/** Turns off a class's work after it has thrown: callers skip classes in [crashedClasses]. */
object CrashShield {

    @JvmField
    val crashedClasses: MutableSet<Class<*>> = Collections.newSetFromMap(ConcurrentHashMap())

    /** Records [cls] as crashed with [th]. */
    @JvmStatic
    fun handle(cls: Class<*>, th: Throwable) {
        crashedClasses.add(cls)
        Log.w("CrashShield", "Disabled " + cls.name, th)
    }
}
