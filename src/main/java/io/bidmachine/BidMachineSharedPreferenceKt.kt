/*
 * The BMIFV is resolved through shared preferences in one pass. An empty string counts as missing
 * at each step.
 */
package io.bidmachine

import android.content.Context
import java.util.UUID
import prefs.PreferencesUtils

object BidMachineSharedPreferenceKt {
    /**
     * The stored BMIFV, else serviceInfo (an id a vendor service gave) or a new random id, which is
     * stored. Null when preferences cannot be read.
     */
    @JvmStatic
    fun obtainBMIFV(context: Context, serviceInfo: String?): String? = try {
        val preferences = com.moloco.sdk.internal.publisher.f0.a(context)
        PreferencesUtils.getString(preferences, "bmifv")?.takeIf { it.isNotEmpty() }
            ?: (serviceInfo?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()).also {
                // apply() writes asynchronously, so the id is returned before it is on disk. A
                // stored serviceInfo is what later calls return.
                preferences.edit().putString("bmifv", it).apply()
            }
    } catch (e: Throwable) {
        null
    }
}
