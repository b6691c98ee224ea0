// Stand-in for Minecraft's texture manager (TextureManager), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1060 {
}
