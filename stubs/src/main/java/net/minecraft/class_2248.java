// Stand-in for Minecraft's block (Block), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_2248 extends class_4970 {
}
