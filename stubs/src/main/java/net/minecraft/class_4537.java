// Stand-in for Minecraft's throwable potion item (ThrowablePotionItem), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_4537 extends class_1792 {
}
