/*
 * The table has one slot per Scale value and is filled once at class load. A slot never set stays
 * 0, meaning no matching branch.
 */
package imagedecode;

import imagesize.Scale;

/** Maps a {@link Scale} ordinal to its decode branch: 1 for FILL, 2 for FIT. */
public final class DecodeWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[Scale.values().length];

    static {
        $EnumSwitchMapping$0[Scale.FILL.ordinal()] = 1;
        $EnumSwitchMapping$0[Scale.FIT.ordinal()] = 2;
    }

    private DecodeWhenMappings() {
    }
}
