/*
 * Supplies the log text reporting an unsupported CacheType by its enum constant name, built on
 * each get call. The mode is stored, but every value of it yields the same string.
 */
package rendering;

import io.bidmachine.protobuf.rendering.Rendering;

import messages.MessageSupplier;

public final class UnsupportedCacheTypeMessage implements MessageSupplier {
    public final int mode;
    public final Rendering.CacheType cacheType;

    public UnsupportedCacheTypeMessage(Rendering.CacheType cacheType, int mode) {
        this.mode = mode;
        this.cacheType = cacheType;
    }

    @Override
    public final Object get() {
        // Both branches build the same text, so the value passed as mode does not change the
        // output.
        switch (this.mode) {
            case 0:
                return "Unsupported CacheType - " + this.cacheType.name();
            default:
                return "Unsupported CacheType - " + this.cacheType.name();
        }
    }
}
