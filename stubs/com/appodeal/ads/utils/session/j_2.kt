// Stand-in for the ad SDK's session manager: only the session-state flow (null until a session is known).
package com.appodeal.ads.utils.session

import kotlinx.coroutines.flow.MutableStateFlow

class j_2 {
    class a_2 {
        @JvmField
        val j = MutableStateFlow<Any?>(null)
    }

    @JvmField
    val a = a_2()

    companion object {
        @JvmField
        val b = j_2()
    }
}
