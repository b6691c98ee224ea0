// Stand-in for Minecraft's pickaxe item (PickaxeItem), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1810 extends class_1792 {
}
