// Stand-in for Minecraft's biome (Biome), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1959 {
}
