// Stand-in for the game's vertex consumer: where vertices are written; drawing does nothing here.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer NOOP = new VertexConsumer() {
    };

    default void addVertex(float x, float y, float z, int color, float u, float v, int overlay, int light,
                           float normalX, float normalY, float normalZ) {
    }

    default VertexConsumer color(float red, float green, float blue, float alpha) {
        return this;
    }

    default void endVertex() {
    }

    // SRG names (Forge): color, endVertex
    default VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return color(red, green, blue, alpha);
    }

    default void m_5752_() {
        endVertex();
    }

    // SRG names (Forge 1.20): vertex by a pose matrix, uv2 (the light)
    default VertexConsumer m_252986_(org.joml.Matrix4f pose, float x, float y, float z) {
        return this;
    }

    default VertexConsumer m_85969_(int packedLight) {
        return this;
    }
}
