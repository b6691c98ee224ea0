// Stand-in for Minecraft's custom payload packet to the client (CustomPayloadS2CPacket), in intermediary names (the Fabric parts).
package net.minecraft;

public record class_2658(class_8710 comp_1646) implements class_2596<Object> {
}
