// Stand-in for Minecraft's chat message packet (GameMessageS2CPacket), in intermediary names (the Fabric parts).
package net.minecraft;

public record class_7439(class_2561 comp_763) implements class_2596<Object> {
}
