// Stand-in for the ad SDK's LoadingError: only the kinds this library names.
package com.appodeal.ads.networking

sealed class LoadingError {
    object NoFill : LoadingError()
    object InternalError : LoadingError()
    object ConnectionError : LoadingError()
    object IncorrectAdunit : LoadingError()
    object IncorrectCreative : LoadingError()
    object TimeoutError : LoadingError()
}
