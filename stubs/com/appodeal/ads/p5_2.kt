// Stand-in for the Appodeal SDK's p5_2: the application-info flags asked for from API 33.
package com.appodeal.ads

import android.content.pm.PackageManager

object p5_2 {
    @JvmStatic
    fun j(): PackageManager.ApplicationInfoFlags =
        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
}
