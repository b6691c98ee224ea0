// Stand-in for Minecraft's entity model layers (EntityModelLayers), in intermediary names (the Fabric parts).
package net.minecraft;

public final class class_5602 {
}
