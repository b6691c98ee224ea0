// Stand-in for Minecraft's server world (ServerWorld), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_3218 extends class_1937 {
}
