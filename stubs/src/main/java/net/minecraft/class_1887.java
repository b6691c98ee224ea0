// Stand-in for Minecraft's enchantment (Enchantment), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1887 {
}
