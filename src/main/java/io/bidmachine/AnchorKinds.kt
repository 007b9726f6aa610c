/*
 * A protobuf anchor is turned into a small int code. Null and any unlisted value give 0, so
 * callers can test for 0 to mean no anchor.
 */
package io.bidmachine

import io.bidmachine.protobuf.rendering.Rendering.Phase.ViewComponent.Layout.Constraint.Anchor

object AnchorKinds {
    /** Layout anchor kind of a constraint's target: 1 top, 2 bottom, 3 left, 4 right, 5 center x, 6 center y; 0 for none. */
    @JvmStatic
    fun kindOf(anchor: Anchor?): Int = when (anchor) {
        Anchor.ANCHOR_TOP -> 1
        Anchor.ANCHOR_BOTTOM -> 2
        Anchor.ANCHOR_LEFT -> 3
        Anchor.ANCHOR_RIGHT -> 4
        Anchor.ANCHOR_CENTER_X -> 5
        Anchor.ANCHOR_CENTER_Y -> 6
        else -> 0
    }
}
