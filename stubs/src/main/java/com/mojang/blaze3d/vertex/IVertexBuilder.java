// Stand-in for a vertex consumer under its Forge 1.16 (MCP) name: vertices drawn to it go nowhere.
package com.mojang.blaze3d.vertex;

public interface IVertexBuilder {
}
