// Stand-in for Appodeal's DeviceData: only the members this library reads, each a plain value.
package com.appodeal.ads.modules.common.internal.data

import android.content.Context

class DeviceData {
    @JvmField var osVersion: String? = null
    @JvmField var brand: String? = null
    @JvmField var language: String? = null
    @JvmField var model: String? = null
    @JvmField var name: String? = null
    @JvmField var timeZone: String? = null
    @JvmField var rooted = false
    @JvmField var emulator = false
    @JvmField var lowRam = false
    @JvmField var ramSize = 0L
    @JvmField var freeRam = 0L
    @JvmField var storageSize = 0L
    @JvmField var storageFree = 0L
    @JvmField var timeStamp = 0L

    /**
     * Like each getter here, returns the set field and ignores any context, full or cached
     * argument; Appodeal's DeviceData queries the device.
     */
    fun getOsBuildVersion(): String? = osVersion

    fun getBrandName(): String? = brand

    fun getDeviceLanguage(): String? = language

    fun getModelName(full: Boolean): String? = model

    fun isDeviceRooted(): Boolean = rooted

    fun getDeviceName(context: Context, full: Boolean): String? = name

    fun isDeviceEmulator(): Boolean = emulator

    fun getTimeZone(): String? = timeZone

    fun getAppRamSize(context: Context, cached: Boolean): Long = ramSize

    fun getTotalFreeRam(context: Context, cached: Boolean): Long = freeRam

    fun getStorageSize(cached: Boolean): Long = storageSize

    fun getStorageFree(cached: Boolean): Long = storageFree

    fun getLowRamMemoryStatus(context: Context): Boolean = lowRam

    fun getTimeStamp(): Long = timeStamp
}
