// Stand-in for a Moloco SDK internal helper file: the preferences store and a version-string parser.
package com.moloco.sdk.internal.publisher

import android.content.Context
import android.content.SharedPreferences

object f0 {
    @JvmStatic
    fun a(context: Context): SharedPreferences =
        context.getSharedPreferences("io.bidmachine", Context.MODE_PRIVATE)

    /** "1.2.3" gives [1, 2, 3]; a part that is not a number gives null. */
    @JvmStatic
    fun r(version: String): List<Int>? = version.split('.').map { it.toIntOrNull() ?: return null }
}
