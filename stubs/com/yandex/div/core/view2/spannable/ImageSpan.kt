// Stand-in for the Yandex Div kit's ImageSpan: only the action interface this library implements.
package com.yandex.div.core.view2.spannable

class ImageSpan {
    fun interface OnAccessibilityClickAction {
        fun d()
    }
}
