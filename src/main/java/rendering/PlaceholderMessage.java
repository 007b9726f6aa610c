/*
 * Supplies a fixed warning text, built only when Logger asks for it; mode never changes the text.
 */
package rendering;

import messages.MessageSupplier;

/** Message text for a placeholder color that fails to parse. */
public final class PlaceholderMessage implements MessageSupplier {
    public final int mode;

    public PlaceholderMessage(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object get() {
        return "Failed to parse placeholder color";
    }
}
