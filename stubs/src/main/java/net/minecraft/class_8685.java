// Stand-in for Minecraft's skin textures (SkinTextures), in intermediary names (the Fabric parts).
package net.minecraft;

public record class_8685 () {
}
