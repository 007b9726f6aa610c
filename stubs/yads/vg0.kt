// Stand-in for the Yandex ads SDK's internal vg0: only the members this library calls.
package yads

import com.yandex.div.core.images.DivImageDownloadCallback
import kotlin.jvm.internal.Ref

class vg0 {
    @JvmField
    var received: List<Any?>? = null

    companion object {
        @JvmStatic
        fun a(ref: Ref.ObjectRef<*>, loader: vg0, url: String, callback: DivImageDownloadCallback) {
            loader.received = listOf(ref, url, callback)
        }
    }
}
