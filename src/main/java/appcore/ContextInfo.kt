/*
 * of() keeps the application context when there is one. If getApplicationContext returns null, it
 * keeps the given context instead.
 */
package appcore

import android.content.Context

/** The application context a component runs in. */
class ContextInfo private constructor(@JvmField val context: Context) {
    companion object {
        @JvmStatic
        fun of(context: Context): ContextInfo = ContextInfo(context.applicationContext ?: context)
    }
}
