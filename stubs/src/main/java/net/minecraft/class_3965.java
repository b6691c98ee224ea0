// Stand-in for Minecraft's block hit result (BlockHitResult), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_3965 {
}
