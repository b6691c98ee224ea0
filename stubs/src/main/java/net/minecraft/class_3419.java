// Stand-in for Minecraft's sound category (SoundCategory), in intermediary names (the Fabric parts).
package net.minecraft;

public enum class_3419 {
    field_15250,
    field_15248
}
