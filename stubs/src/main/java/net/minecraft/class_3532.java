// Stand-in for Minecraft's math helper (MathHelper), in intermediary names (the Fabric parts).
package net.minecraft;

public final class class_3532 {
}
