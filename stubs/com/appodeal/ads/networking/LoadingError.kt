// Stand-in for the Appodeal SDK's LoadingError: the load failure kinds.
package com.appodeal.ads.networking

enum class LoadingError {
    NoFill, InternalError, TimeoutError, ConnectionError, RequestError, ServerError, IncorrectAdunit, IncorrectCreative,
}
