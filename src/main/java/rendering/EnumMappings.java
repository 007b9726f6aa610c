/*
 * Maps protobuf enum constants to small switch indexes by ordinal, filled once when the class
 * loads. Each array is sized to its enum's value count, so any constant not listed keeps index 0.
 */
package rendering;

import io.bidmachine.protobuf.rendering.Rendering.Phase.ViewComponent.Layout.Constraint.Anchor;
import io.bidmachine.protobuf.rendering.Rendering.Phase.ViewComponent.ScriptConfig.InjectTiming;

/** Switch indexes of the protobuf enums that RenderingParser maps; 0 means no mapping. */
final class EnumMappings {
    /** Source anchors: 1 width, 2 height, 3 to 8 the anchors top, bottom, left, right, center x, center y. */
    static final int[] $EnumSwitchMapping$0 = new int[Anchor.values().length];
    /** Inject timings: 1 document start, 2 document end. */
    static final int[] $EnumSwitchMapping$4 = new int[InjectTiming.values().length];

    static {
        // Position in this array decides the index: ANCHOR_TOP is third, so it gets 3, and
        // ANCHOR_CENTER_Y gets 8.
        Anchor[] anchors = {Anchor.ANCHOR_WIDTH, Anchor.ANCHOR_HEIGHT, Anchor.ANCHOR_TOP, Anchor.ANCHOR_BOTTOM, Anchor.ANCHOR_LEFT, Anchor.ANCHOR_RIGHT, Anchor.ANCHOR_CENTER_X, Anchor.ANCHOR_CENTER_Y};
        for (int i = 0; i < anchors.length; i++) {
            // The index is stored at the constant's ordinal, so a lookup is
            // anchorMap[anchor.ordinal()].
            $EnumSwitchMapping$0[anchors[i].ordinal()] = i + 1;
        }
        // Any other inject timing keeps 0.
        $EnumSwitchMapping$4[InjectTiming.INJECT_TIMING_DOCUMENT_START.ordinal()] = 1;
        $EnumSwitchMapping$4[InjectTiming.INJECT_TIMING_DOCUMENT_END.ordinal()] = 2;
    }

    private EnumMappings() {
    }
}
