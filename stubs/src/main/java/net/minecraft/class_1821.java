// Stand-in for Minecraft's shovel item (ShovelItem), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1821 extends class_1792 {
}
