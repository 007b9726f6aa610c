// Stand-in for the Moloco SDK's MolocoLogger: only error(tag, message).
package com.moloco.sdk.internal

object MolocoLogger {
    @JvmStatic
    fun error(tag: String, message: String) {
        android.util.Log.e(tag, message)
    }
}
