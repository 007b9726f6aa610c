// Stand-in for the ad SDK's HttpError: a failed request as a Throwable.
package com.appodeal.ads.network

open class HttpError(message: String? = null) : Exception(message)
