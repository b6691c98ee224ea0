// Stand-in for Minecraft's bow item (BowItem), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1753 extends class_1792 {
}
