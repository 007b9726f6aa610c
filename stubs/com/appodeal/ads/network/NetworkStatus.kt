// Stand-in for the ad SDK's NetworkStatus: only the network-state flow (null until a state is known).
package com.appodeal.ads.network

import kotlinx.coroutines.flow.MutableStateFlow

object NetworkStatus {
    @JvmField
    val networkStateFlow = MutableStateFlow<Boolean?>(null)
}
