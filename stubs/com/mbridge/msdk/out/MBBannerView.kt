// Stand-in for the Mintegral SDK's MBBannerView: only the members this library calls.
package com.mbridge.msdk.out

import android.content.Context

class MBBannerView(@JvmField val context: Context) {
    @JvmField
    var size: BannerSize? = null

    @JvmField
    var placementId: String? = null

    @JvmField
    var unitId: String? = null

    @JvmField
    var allowShowCloseBtn = true

    @JvmField
    var refreshTime = -1

    @JvmField
    var listener: BannerAdListener? = null

    @JvmField
    var loadRequests = 0

    @JvmField
    var bidToken: String? = null

    fun init(size: BannerSize, placementId: String, unitId: String) {
        this.size = size
        this.placementId = placementId
        this.unitId = unitId
    }

    fun setAllowShowCloseBtn(allow: Boolean) {
        allowShowCloseBtn = allow
    }

    fun setRefreshTime(seconds: Int) {
        refreshTime = seconds
    }

    fun setBannerAdListener(listener: BannerAdListener) {
        this.listener = listener
    }

    /**
     * Only counts calls and loads nothing, so the listener is never called back; the Mintegral
     * banner view requests an ad here.
     */
    fun load() {
        loadRequests++
    }

    fun loadFromBid(token: String) {
        bidToken = token
    }
}
