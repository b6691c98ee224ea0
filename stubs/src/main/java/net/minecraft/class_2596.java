// Stand-in for Minecraft's packet (Packet), in intermediary names (the Fabric parts): what a connection carries.
package net.minecraft;

public interface class_2596<T> {
}
