// Stand-in for Minecraft's hoe item (HoeItem), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1794 extends class_1792 {
}
