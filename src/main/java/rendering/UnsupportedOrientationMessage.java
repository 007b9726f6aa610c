/*
 * Supplies the log text reporting an unsupported Orientation by its enum constant name, built on
 * each get call. The mode is stored, but every value of it yields the same string.
 */
package rendering;

import io.bidmachine.protobuf.rendering.Rendering;

import messages.MessageSupplier;

public final class UnsupportedOrientationMessage implements MessageSupplier {
    public final int mode;
    public final Rendering.Orientation orientation;

    public UnsupportedOrientationMessage(Rendering.Orientation orientation, int mode) {
        this.mode = mode;
        this.orientation = orientation;
    }

    @Override
    public final Object get() {
        // Both branches build the same text, so the value passed as mode does not change the
        // output.
        switch (this.mode) {
            case 0:
                return "Unsupported Orientation - " + this.orientation.name();
            default:
                return "Unsupported Orientation - " + this.orientation.name();
        }
    }
}
