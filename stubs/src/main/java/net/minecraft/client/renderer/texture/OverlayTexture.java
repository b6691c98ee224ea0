// Stand-in for the game's overlay texture coordinates: packs the white-flash and red-hurt values.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int NO_WHITE_U = 0;
    public static final int RED_OVERLAY_V = 3;
    public static final int WHITE_OVERLAY_V = 10;
    public static final int NO_OVERLAY = pack(NO_WHITE_U, WHITE_OVERLAY_V);
    /** No overlay, under its Forge 1.16 (SRG) name. */
    public static final int field_229196_a_ = NO_OVERLAY;

    public static int u(float whiteOverlayProgress) {
        return (int) (whiteOverlayProgress * 15.0F);
    }

    public static int v(boolean hurt) {
        return hurt ? RED_OVERLAY_V : WHITE_OVERLAY_V;
    }

    public static int pack(int u, int v) {
        return u | v << 16;
    }

    // SRG name (Forge 1.19): NO_OVERLAY
    public static final int f_118083_ = NO_OVERLAY;

    // SRG names (Forge 1.20): u, v, pack
    public static int m_118088_(float whiteOverlayProgress) {
        return u(whiteOverlayProgress);
    }

    public static int m_118096_(boolean hurt) {
        return v(hurt);
    }

    public static int m_118093_(int u, int v) {
        return pack(u, v);
    }
}
