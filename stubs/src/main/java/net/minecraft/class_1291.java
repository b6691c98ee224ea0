// Stand-in for Minecraft's status effect (StatusEffect), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1291 {
}
