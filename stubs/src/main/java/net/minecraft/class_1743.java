// Stand-in for Minecraft's axe item (AxeItem), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1743 extends class_1792 {
}
