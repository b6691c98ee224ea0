// Stand-in for Minecraft's trident item (TridentItem), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1835 extends class_1792 {
}
