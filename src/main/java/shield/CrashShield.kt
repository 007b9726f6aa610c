/*
 * Keeps crashed objects in a synchronized set with weak keys, so an entry drops out once nothing
 * else holds its object.
 */
package shield

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/** Remembers objects (usually classes) whose code crashed, so callers can skip them afterwards. */
object CrashShield {
    @JvmField
    val crashingObjects: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) {
        // Adding an object already in the set changes nothing, but every call still logs the
        // crash.
        crashingObjects.add(o)
        Log.w("CrashShield", "Disabled $o after a crash", e)
    }
}
