// Stand-in for Minecraft's sword item (SwordItem), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1829 extends class_1792 {
}
