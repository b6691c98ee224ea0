// Stand-in for Minecraft's use action (UseAction), in intermediary names (the Fabric parts): how an item is used.
package net.minecraft;

public enum class_1839 {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW,
    SPEAR,
    CROSSBOW,
    SPYGLASS,
    TOOT_HORN,
    BRUSH
}
