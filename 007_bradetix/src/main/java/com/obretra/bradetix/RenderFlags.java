/*
 * Integer flag values 0 to 4; FLAG_THREE equals FLAG_ONE | FLAG_TWO.
 */
package com.obretra.bradetix;

public final class RenderFlags {
    public static final int FLAG_NONE  = 0x0;
    public static final int FLAG_ONE   = 0x1;
    public static final int FLAG_TWO   = 0x2;
    public static final int FLAG_THREE = 0x3;
    public static final int FLAG_FOUR  = 0x4;
}
