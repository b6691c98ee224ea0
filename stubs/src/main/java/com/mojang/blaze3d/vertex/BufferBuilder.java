// Stand-in for the game's buffer builder (1.20): vertices are begun and written; drawing does nothing here.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class BufferBuilder implements VertexConsumer {
    public void begin(VertexFormat.Mode mode, VertexFormat format) {
    }

    public VertexConsumer vertex(Matrix4f pose, float x, float y, float z) {
        return this;
    }

    // SRG names (Forge): begin, vertex
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        begin(mode, format);
    }

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        return vertex(pose, x, y, z);
    }

    // SRG name (Forge 1.19): vertex with the matrix type before 1.19.3
    public VertexConsumer m_85982_(com.mojang.math.Matrix4f pose, float x, float y, float z) {
        return vertex(pose.toMatrix4f(), x, y, z);
    }
}
