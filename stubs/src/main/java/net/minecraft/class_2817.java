// Stand-in for Minecraft's custom payload packet to the server (CustomPayloadC2SPacket), in intermediary names (the Fabric parts).
package net.minecraft;

public record class_2817(class_8710 comp_1647) implements class_2596<Object> {
}
