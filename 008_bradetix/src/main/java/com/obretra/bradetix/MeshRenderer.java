/*
 * Prepares a model draw and hands it to a native routine. drawModel combines the render system's
 * projection and model-view matrices and works out whether a shader path is active. It forwards
 * these to the native routine along with the mesh, vertex data, lighting, pass and normal
 * arguments. VertexWriter feeds a packed float array and a packed overlay/light array into a
 * vertex consumer, one vertex at a time.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public class MeshRenderer {
    public static final int PASS_COLOR = 0;
    public static final int PASS_NORMAL = 1;
    public static final int PASS_SPECULAR = 2;
    public static final int PASS_EMISSIVE = 3;
    /**
     * Shared across calls and overwritten by each drawModel, so draws must not run concurrently.
     */
    private static final Matrix4f scratchMatrix = new Matrix4f();

    public static void drawModel(class_4588 vertexConsumer, class_4587.class_4665 pose, ModelMesh mesh, float[] vertices, float @Nullable [] colors, int light, int overlay, int flags, int pass, float nx, float ny, float nz, float texScale) {
        DebugConfig.trace();
        boolean onShader = OptifineDetector.isPresent() || ((Boolean) RenderFlags.enabled.get()).booleanValue();
        // JOML mul with a destination leaves the projection matrix unchanged and stores projection
        // × model-view in scratchMatrix.
        RenderSystem.getProjectionMatrix().mul(RenderSystem.getModelViewMatrix(), scratchMatrix);
        OoOo0OooO0OOO0Oo00000o00(vertexConsumer, pose, scratchMatrix, onShader, mesh, vertices, colors, light, overlay, flags, pass, nx, ny, nz, texScale, ModelRenderState2.isTranslucent() || ModelRenderState2.isGlowing());
    }

    private static native void OoOo0OooO0OOO0Oo00000o00(class_4588 vertexConsumer, class_4587.class_4665 pose, Matrix4f matrix, boolean onShader, ModelMesh mesh, float[] vertices, float @Nullable [] colors, int light, int overlay, int flags, int pass, float nx, float ny, float nz, float texScale, boolean translucentOrGlowing);

    private static class VertexWriter {
        /**
         * Each vertex takes 12 floats laid out as position, RGBA color, UV and normal, plus 2 ints
         * holding overlay and then light.
         */
        private static final int FLOATS_PER_VERTEX = 12;
        private static final int INTS_PER_VERTEX = 2;
        private static final int X_OFFSET = 0;
        private static final int Y_OFFSET = 1;
        private static final int Z_OFFSET = 2;
        private static final int RED_OFFSET = 3;
        private static final int GREEN_OFFSET = 4;
        private static final int BLUE_OFFSET = 5;
        private static final int ALPHA_OFFSET = 6;
        private static final int U_OFFSET = 7;
        private static final int V_OFFSET = 8;
        private static final int NX_OFFSET = 9;
        private static final int NY_OFFSET = 10;
        private static final int NZ_OFFSET = 11;
        private static final int OVERLAY_OFFSET = 0;
        private static final int LIGHT_OFFSET = 1;

        /**
         * Requires vertices to hold at least 12 × vertexCount floats and overlayLight at least 2 ×
         * vertexCount ints; otherwise an index runs past the end of an array. For vertex 2, floats
         * 24 to 35 and ints 4 and 5 are read.
         */
        public static void writeVertices(class_4588 vertexConsumer, int vertexCount, float[] vertices, int[] overlayLight) {
            int floatIndex = 0;
            int packedIndex = 0;
            for (int i = 0; i < vertexCount; i++) {
                vertexConsumer.method_23919(vertices[floatIndex + X_OFFSET], vertices[floatIndex + Y_OFFSET], vertices[floatIndex + Z_OFFSET], vertices[floatIndex + RED_OFFSET], vertices[floatIndex + GREEN_OFFSET], vertices[floatIndex + BLUE_OFFSET], vertices[floatIndex + ALPHA_OFFSET], vertices[floatIndex + U_OFFSET], vertices[floatIndex + V_OFFSET], overlayLight[packedIndex + OVERLAY_OFFSET], overlayLight[packedIndex + LIGHT_OFFSET], vertices[floatIndex + NX_OFFSET], vertices[floatIndex + NY_OFFSET], vertices[floatIndex + NZ_OFFSET]);
                floatIndex += FLOATS_PER_VERTEX;
                packedIndex += INTS_PER_VERTEX;
            }
        }
    }
}
