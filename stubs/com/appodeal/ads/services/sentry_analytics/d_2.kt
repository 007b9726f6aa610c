// Stand-in for Appodeal's Sentry module matchers: a name belongs to a network when it starts with its prefix.
package com.appodeal.ads.services.sentry_analytics

import io.sentry.n5_2
import java.text.DecimalFormat

object d_2 {
    /** The shared format of the size tags. */
    @JvmField val a = DecimalFormat("#.##")

    /** Whether an activity class name belongs to [network]. */
    @JvmStatic
    fun b(activityName: String, network: c): Boolean = activityName.startsWith(network.prefix)

    /** Whether a class name belongs to [network]; [flags] is kept only for the caller's signature. */
    @JvmStatic
    fun c(className: String?, network: c, flags: Int): Boolean = className?.startsWith(network.prefix) == true

    /** Whether any exception of [event] comes from a module of [network]. */
    @JvmStatic
    fun a(event: n5_2, network: c): Boolean =
        event.d()?.any { it.module?.startsWith(network.prefix) == true } == true
}
