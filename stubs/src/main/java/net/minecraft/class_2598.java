// Stand-in for Minecraft's network side (NetworkSide), in intermediary names (the Fabric parts): the direction a
// packet goes (to the server, to the client).
package net.minecraft;

public enum class_2598 {
    field_11941,
    field_11942
}
