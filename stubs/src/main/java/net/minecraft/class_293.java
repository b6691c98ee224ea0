// Stand-in for Minecraft's vertex format (VertexFormat), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_293 {
}
