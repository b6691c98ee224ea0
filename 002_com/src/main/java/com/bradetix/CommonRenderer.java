package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.nio.ByteBuffer;

/**
 * Writes a model's quads to a vertex consumer: the mesh's faces over the frame's vertex buffer,
 * posed and tinted. The buffer's layout is the native library's, which builds it; without the
 * library no model has one, so no quad is written here.
 */
public final class CommonRenderer {
    private CommonRenderer() {
    }

    public static void renderQuads(VertexConsumer consumer, PoseStack.Pose pose, RenderMaterial material, ByteBuffer vertexBuffer,
                                   float[] vertices, int textureIndex, int uvOffset, int lightUv, int overlay,
                                   float red, float green, float blue, float alpha, boolean fullBright) {
    }
}
