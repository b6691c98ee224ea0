// Stand-in for the game's arm side under its Forge 1.16 (MCP) name.
package net.minecraft.util;

public enum HandSide {
    LEFT, RIGHT
}
