/*
 * Wraps SharedPreferences reads and writes for stored values. Reads catch the ClassCastException
 * that SharedPreferences throws when a key holds another type and return the fallback instead, so
 * a type clash never escapes. Writes use apply, so they reach disk asynchronously.
 */
package prefs

import android.content.SharedPreferences

/** Typed reads that give the default (or null) when a key is missing or holds another type. */
object PreferencesUtils {
    fun getString(preferences: SharedPreferences, key: String): String? =
        try { preferences.getString(key, null) } catch (e: ClassCastException) { null }

    fun getInt(preferences: SharedPreferences, key: String, default: Int): Int =
        try { preferences.getInt(key, default) } catch (e: ClassCastException) { default }

    fun getLong(preferences: SharedPreferences, key: String, default: Long): Long =
        try { preferences.getLong(key, default) } catch (e: ClassCastException) { default }

    fun putInt(preferences: SharedPreferences, key: String, value: Int) {
        // apply updates the in-memory values at once, so a read right after this call sees the new
        // value.
        preferences.edit().putInt(key, value).apply()
    }

    fun putLong(preferences: SharedPreferences, key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }
}
