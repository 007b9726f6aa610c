// Stand-in for Appodeal's Sentry module network entry: a name and the class-name prefix that marks it.
package com.appodeal.ads.services.sentry_analytics

class c(
    @JvmField val name: String,
    @JvmField val prefix: String,
) {
    companion object {
        /** The known networks, in matching order. */
        @JvmField val d = mutableListOf<c>()
    }
}
