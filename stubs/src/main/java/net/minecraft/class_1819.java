// Stand-in for Minecraft's shield item (ShieldItem), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1819 extends class_1792 {
}
