// Stand-in for Minecraft's drawable (Drawable), in intermediary names (the Fabric parts).
package net.minecraft;

public interface class_4068 {
}
