// Stand-in for Minecraft's missing-texture sprite (MissingSprite), in intermediary names (the Fabric parts).
package net.minecraft;

public final class class_1047 {
}
