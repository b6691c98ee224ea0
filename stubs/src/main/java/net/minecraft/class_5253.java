// Stand-in for Minecraft's color helper (ColorHelper), in intermediary names (the Fabric parts).
package net.minecraft;

public final class class_5253 {
}
