/*
 * Builds one textured quad face. It stores the face's direction and four vertices, then turns a
 * pixel uv rectangle into 0 to 1 coordinates by dividing by the texture size. It assigns the
 * rectangle's corners to the vertices, with the u values swapped between the mirrored and plain
 * cases. The normal is taken from direction.m_122432_() and is passed through m_122263_ with -1,
 * 1, 1 when mirrored.
 */
package com.obretra.bradetix;

import com.mojang.math.Vector3f;

import net.minecraft.core.Direction;

public class ModelFace {
    public final Vector3f normal;
    public Direction facing;
    public ModelVertex[] vertices;

    public ModelFace(ModelVertex[] originalVertices, float uvX, float uvY, float uvWidth, float uvHeight, float textureWidth, float textureHeight, Boolean mirrored, Direction direction) {
        facing = direction;
        // vertices is the caller's array, so the remapped vertices overwrite its entries; it needs
        // at least four.
        vertices = originalVertices;
        float uvRight = uvX + uvWidth;
        float uvBottom = uvY + uvHeight;
        // Example: uvX 16, uvWidth 8 and textureWidth 64 give u1 = 16/64 = 0.25 and u2 = 24/64 =
        // 0.375.
        float u1 = uvX / textureWidth;
        float u2 = uvRight / textureWidth;
        float v1 = uvY / textureHeight;
        float v2 = uvBottom / textureHeight;

        // A null mirrored flag is treated the same as false.
        if (mirrored != null && mirrored) {
            vertices[0] = originalVertices[0].remapUv(u1, v1);
            vertices[1] = originalVertices[1].remapUv(u2, v1);
            vertices[2] = originalVertices[2].remapUv(u2, v2);
            vertices[3] = originalVertices[3].remapUv(u1, v2);
        } else {
            vertices[0] = originalVertices[0].remapUv(u2, v1);
            vertices[1] = originalVertices[1].remapUv(u1, v1);
            vertices[2] = originalVertices[2].remapUv(u1, v2);
            vertices[3] = originalVertices[3].remapUv(u2, v2);
        }
        this.normal = direction.m_122432_();
        if (mirrored != null && mirrored) {
            this.normal.m_122263_(-1.0f,  1.0f, 1.0f);
        }
    }

    /**
     * Takes the uv origin and size as two-entry arrays, x first, and narrows them to float.
     */
    public ModelFace(ModelVertex[] vertices, double[] uvXY, double[] uvWidthHeight, float textureWidth, float textureHeight, Boolean mirrored, Direction direction) {
        this(vertices, (float) uvXY[0], (float) uvXY[1], (float) uvWidthHeight[0], (float) uvWidthHeight[1], textureWidth, textureHeight, mirrored, direction);
    }
}
