// Stand-in for Minecraft's overlay texture (OverlayTexture), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_4608 {
}
