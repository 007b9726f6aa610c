// Stand-in for Bidon's DeviceInfo: only the members this library calls.
package org.bidon.sdk.ads.banner.helper

import android.content.res.Resources

object DeviceInfo {
    /** True when the screen's smallest width is at least 600 dp. */
    @JvmStatic
    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
