// Stand-in for the game's 4x4 matrix under its Forge 1.16 (MCP) name: a pose that drawing (which does nothing) goes
// through.
package net.minecraft.util.math.vector;

public class Matrix4f {
}
