// Stand-in for an obfuscated ad SDK helper: a(context) gives the SDK's SharedPreferences.
package com.moloco.sdk.internal.publisher

import android.content.Context
import android.content.SharedPreferences

object f0 {
    @JvmStatic
    fun a(context: Context): SharedPreferences = context.getSharedPreferences("sdk_preferences", Context.MODE_PRIVATE)
}
