// Stand-in for the game's vertex consumer: where vertices are written; drawing does nothing here.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer NOOP = new VertexConsumer() {
    };

    default void addVertex(float x, float y, float z, int color, float u, float v, int overlay, int light,
                           float normalX, float normalY, float normalZ) {
    }
}
