// Stand-in for Minecraft's use action (UseAction), in intermediary names (the Fabric parts): how an item is used (none
// is field_8952, as the intermediary game names it; the others keep readable names).
package net.minecraft;

public enum class_1839 {
    field_8952,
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
