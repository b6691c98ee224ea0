// Stand-in for Minecraft's fishing rod item (FishingRodItem), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1787 extends class_1792 {
}
