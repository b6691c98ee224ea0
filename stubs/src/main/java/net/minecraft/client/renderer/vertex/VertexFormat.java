// Stand-in for the game's vertex format under its Forge 1.16 (MCP) name.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
