// Stand-in for Minecraft's vertex consumer provider (VertexConsumerProvider), in intermediary names (the Fabric parts).
package net.minecraft;

public interface class_4597 {
}
