// Stand-in for Minecraft's vertex consumer (VertexConsumer): drawing does nothing here, in intermediary names (the Fabric parts).
package net.minecraft;

public interface class_4588 {
}
