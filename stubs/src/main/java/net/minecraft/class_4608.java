// Stand-in for Minecraft's overlay texture (OverlayTexture), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_4608 {
    /** The default overlay coordinates (no hurt tint). */
    public static final int field_21444 = 655360;

    /** Packs the overlay's u (white flash) and v (hurt tint) coordinates. */
    public static int method_23625(int u, int v) {
        return u | v << 16;
    }

    public static int method_23210(float whiteFlash) {
        return (int) (whiteFlash * 15.0F);
    }

    public static int method_23212(boolean hurt) {
        return hurt ? 3 : 10;
    }
}
