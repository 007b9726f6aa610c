// Stand-in for the zMaticoo SDK's style applier d_2: only the members this library calls.
package com.zmaticoo.sdk.flow.components.video.template.style

import android.view.View
import com.zmaticoo.sdk.flow.components.video.template.style.model.b_2
import com.zmaticoo.sdk.flow.components.video.template.style.model.c

class d_2 {
    @JvmField
    var received: List<Any?>? = null

    fun a(view: View, b: b_2, c: c) {
        received = listOf(view, b, c)
    }
}
