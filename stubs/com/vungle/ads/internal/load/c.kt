// Stand-in for the Vungle SDK's internal loader c: only the members this library calls.
package com.vungle.ads.internal.load

import com.vungle.ads.internal.downloader.b_2
import com.vungle.ads.internal.downloader.k_2
import java.io.File

class c {
    @JvmField
    var received: List<Any?>? = null

    companion object {
        @JvmStatic
        fun a(request: k_2, placement: g_2, loader: c, listener: b_2) {
            loader.received = listOf(request, placement, listener)
        }

        @JvmStatic
        fun a(file: File, loader: c, request: k_2, placement: g_2) {
            loader.received = listOf(file, request, placement)
        }
    }
}
