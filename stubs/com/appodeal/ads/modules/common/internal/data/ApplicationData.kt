// Stand-in for Appodeal's ApplicationData: only the members this library reads, each a plain value.
package com.appodeal.ads.modules.common.internal.data

import android.content.Context

class ApplicationData {
    @JvmField var packageName: String? = null
    @JvmField var versionName: String? = null
    @JvmField var versionCode: Long = 0
    @JvmField var targetSdk: String? = null
    var lastResumedActivityName: String? = null
    var sdkVersion: String? = null
    var sdkKey: String? = null
    var frameworkName: String? = null
    var frameworkVersion: String? = null
    var pluginVersion: String? = null
    var isAppodealInitialized = false
    var isAppodealInitializing = false
    var segmentId: Long = 0
    var sessionUuid: String? = null
    var uptime: Long = 0
    var uptimeMono: Long = 0

    /**
     * Returns the set field, ignoring context; Appodeal's ApplicationData reads the app's package
     * info instead.
     */
    fun getPackageName(context: Context): String? = packageName

    fun getVersionName(context: Context): String? = versionName

    fun getVersionCode(context: Context): Long = versionCode

    fun getTargetSdkVersion(context: Context): String? = targetSdk
}
