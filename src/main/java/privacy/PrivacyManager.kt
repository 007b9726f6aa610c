/*
 * Holds the consent settings the app gives and, once the app context is known, the preferences
 * that store IAB values, for readers on any thread.
 */
package privacy

import android.content.SharedPreferences

class PrivacyManager {
    /**
     * Reading consentConfig before it is set throws UninitializedPropertyAccessException.
     */
    @Volatile
    lateinit var consentConfig: ConsentConfig
    /** Where the IAB values are stored; null until the app context is known. */
    @Volatile
    var preferencesHolder: PreferencesHolder? = null

    class PreferencesHolder(val preferences: SharedPreferences)

    /** type: 0 US privacy, 1 COPPA, 2 GDPR, 3 non-personalized ads. */
    class RestrictionSource(val type: Int)

    companion object {
        /**
         * Builds four sources, one for each type from 0 to 3, once per process and shares them.
         */
        @JvmField
        val restrictionSources: List<RestrictionSource> = (0..3).map { RestrictionSource(it) }
    }
}
