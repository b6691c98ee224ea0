// Stand-in for a vertex consumer under its Forge 1.16 (MCP) name: vertices drawn to it go nowhere.
package com.mojang.blaze3d.vertex;

import net.minecraft.util.math.vector.Matrix4f;

public interface IVertexBuilder {
    /** A vertex's position, through the matrix. */
    default IVertexBuilder func_227888_a_(Matrix4f matrix, float x, float y, float z) {
        return this;
    }

    /** A vertex's colour. */
    default IVertexBuilder func_227885_a_(float red, float green, float blue, float alpha) {
        return this;
    }

    /** Ends the vertex. */
    default void func_181675_d() {
    }
}
