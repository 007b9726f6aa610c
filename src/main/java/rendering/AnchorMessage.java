/*
 * Builds on demand the warning text for a layout constraint whose anchor has no mapping, for use
 * with Logger in logging.
 */
package rendering;

import io.bidmachine.protobuf.rendering.Rendering;

import messages.MessageSupplier;

/** Message text for a constraint whose source anchor has no mapping; the anchor may be null. */
public final class AnchorMessage implements MessageSupplier {
    /**
     * Kept alongside the anchor for callers; it does not change the text.
     */
    public final int mode;
    public final Rendering.Phase.ViewComponent.Layout.Constraint.Anchor anchor;

    public AnchorMessage(Rendering.Phase.ViewComponent.Layout.Constraint.Anchor anchor, int mode) {
        this.mode = mode;
        this.anchor = anchor;
    }

    @Override
    public final Object get() {
        // String concatenation prints a null anchor as "null", so get does not throw on it.
        return "Unsupported Anchor - " + this.anchor;
    }
}
