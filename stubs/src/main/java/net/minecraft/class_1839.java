// Stand-in for Minecraft's item use action (UseAction), in intermediary names (the Fabric parts): the kinds of
// using an item, looked up by their names.
package net.minecraft;

public enum class_1839 {
    NONE, EAT, DRINK, BLOCK, BOW, SPEAR, CROSSBOW, SPYGLASS, TOOT_HORN, BRUSH
}
