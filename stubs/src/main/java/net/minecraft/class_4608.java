// Stand-in for Minecraft's overlay texture (OverlayTexture), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_4608 {
    /** The default overlay coordinates (no hurt tint). */
    public static final int field_21444 = 655360;
}
