// Stand-in for Minecraft's item (Item), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1792 {
}
