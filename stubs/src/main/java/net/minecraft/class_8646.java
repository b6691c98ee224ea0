// Stand-in for Minecraft's scoreboard display slot (ScoreboardDisplaySlot), in intermediary names (the Fabric parts).
package net.minecraft;

public enum class_8646 {
    field_45158
}
