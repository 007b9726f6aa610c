// Stand-in for the ad SDK's Retriable request marker.
package com.appodeal.ads.network.retry

interface Retriable {
    val isRetryEnabled: Boolean
}
