// Stand-in for the SDK's analytics entry point: keeps the context it was handed.
package io.bidmachine.analytics

import android.content.Context

object BidMachineAnalytics {
    @Volatile
    var context: Context? = null

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context
    }
}
