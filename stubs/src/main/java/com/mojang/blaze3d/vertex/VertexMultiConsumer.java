// Stand-in for the game's vertex multi-consumer: one consumer that feeds two; drawing does nothing.
package com.mojang.blaze3d.vertex;

public final class VertexMultiConsumer {
    private VertexMultiConsumer() {
    }

    public static VertexConsumer create(VertexConsumer first, VertexConsumer second) {
        return first;
    }
}
