// Stand-in for the Appodeal SDK's ad unit (obfuscated i0_2): only the members this library calls.
package com.appodeal.ads

class i0_2(
    private val precache: Boolean,
    private val status: String,
    private val adUnitName: String?,
    private val ecpm: Double,
    private val requestResult: v0?
) {
    fun isPrecache() = precache
    fun getStatus() = status
    fun getAdUnitName() = adUnitName
    fun getEcpm() = ecpm
    fun getRequestResult() = requestResult
}
