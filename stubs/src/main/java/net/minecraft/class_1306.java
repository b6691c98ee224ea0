// Stand-in for Minecraft's arm (Arm), in intermediary names (the Fabric parts): left and right.
package net.minecraft;

public enum class_1306 {
    field_6182,
    field_6183
}
