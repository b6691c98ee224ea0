// Stand-in for Minecraft's item renderer (ItemRenderer), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_918 {
}
