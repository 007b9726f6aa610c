// Stand-in for the AppLovin SDK's MaxAdapterError: a code and message, and the constants this library compares.
package com.applovin.mediation.adapter

import com.applovin.mediation.MaxError

class MaxAdapterError(val code: Int, val message: String) : MaxError {
    companion object {
        @JvmField val INTERNAL_ERROR = MaxAdapterError(1, "Internal error")
        @JvmField val TIMEOUT = MaxAdapterError(2, "Timeout")
        @JvmField val NO_CONNECTION = MaxAdapterError(3, "No connection")
        @JvmField val BAD_REQUEST = MaxAdapterError(4, "Bad request")
        @JvmField val SERVER_ERROR = MaxAdapterError(5, "Server error")
    }
}
