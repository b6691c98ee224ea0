// Stand-in for a vertex format under its Forge 1.16 (MCP) name.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
