// Stand-in for Minecraft's model part (ModelPart), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_630 {
}
