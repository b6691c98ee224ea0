// Stand-in for Minecraft's player respawn packet (PlayerRespawnS2CPacket), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_2724 {
}
