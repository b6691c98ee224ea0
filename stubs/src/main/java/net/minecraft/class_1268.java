// Stand-in for Minecraft's hand (Hand), in intermediary names (the Fabric parts): main and off hand.
package net.minecraft;

public enum class_1268 {
    field_5808,
    field_5810
}
