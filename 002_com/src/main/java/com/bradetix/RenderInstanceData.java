/*
 * Mutable bundle of everything one draw of a model part needs: material, vertex data, texture,
 * lighting and overlay, colour, transform matrices, UV scale and visibility.
 */
package com.bradetix;

import java.nio.ByteBuffer;

import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class RenderInstanceData {
    public RenderMaterial material;
    public ByteBuffer vertexBuffer;
    public float[] vertices;
    public Identifier texture;
    public int light;
    /**
     * Defaults to opaque white, so the texture colours pass through unchanged.
     */
    public Vector4f color = new Vector4f(1.0F, 1.0F, 1.0F, 1.0F);
    public int lightUv;
    public int overlayUv;
    /**
     * Starts as the no-overlay value until the caller sets a tint.
     */
    public int overlay = OverlayTexture.NO_OVERLAY;
    public Matrix4f modelMatrix;
    public Matrix4f normalMatrix;
    public Matrix4f viewMatrix;
    public float uScale;
    public float vScale;
    public RenderContext part;
    public boolean visible;
}
