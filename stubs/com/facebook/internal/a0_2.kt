// Stand-in for the Facebook SDK's internal utility a0_2: only the members this library uses.
package com.facebook.internal

import android.content.Context

object a0_2 {
    @JvmField
    var j: Boolean = false

    /** The app's name: its label, else its package name. */
    @JvmStatic
    fun t(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()
}
