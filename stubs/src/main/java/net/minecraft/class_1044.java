// Stand-in for Minecraft's texture (AbstractTexture), in intermediary names (the Fabric parts).
package net.minecraft;

public abstract class class_1044 {
}
