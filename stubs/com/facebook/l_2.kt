// Stand-in for the Facebook SDK's l_2 (the SDK's application context): only the members this library uses.
package com.facebook

import android.content.Context

object l_2 {
    @JvmField
    var applicationContext: Context? = null

    @JvmStatic
    fun a(): Context = checkNotNull(applicationContext) { "SDK not initialized" }
}
