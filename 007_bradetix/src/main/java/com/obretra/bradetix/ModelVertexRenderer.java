/*
 * Renders a model part by gathering render state and handing it, with the vertex data, to a native
 * routine. render prepares debug state, sets a compatibility flag from OptiFine detection or a
 * config option, combines the projection and model-view matrices into a shared scratch matrix, and
 * forwards everything. The nested VertexFiller writes packed vertices into a VertexConsumer.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public class ModelVertexRenderer {
    public static final int RENDER_MODE_A = 0;
    public static final int RENDER_MODE_B = 1;
    public static final int RENDER_MODE_C = 2;
    public static final int RENDER_MODE_D = 3;
    /**
     * Static scratch matrix shared by every render call. Each call overwrites it just before the
     * native call receives it.
     */
    private static final Matrix4f tempMatrix = new Matrix4f();

    public static void render(VertexConsumer vertexConsumer, PoseStack.Pose pose, ModelGeometry part, float[] vertexData,
                              float @Nullable [] intData, int vertexCount, int light, int overlay, int color,
                              float r, float g, float b, float a) {
        DebugConfig.prepareRender();
        // True when OptiFine is detected or compatibility mode is switched on in config. It is
        // passed on as useOptifine.
        boolean useOptifine = OptifineDetector.isPresent() || ConfigHolder2.COMPATIBILITY_MODE.get();
        // projection * model-view, written into tempMatrix
        RenderSystem.getProjectionMatrix().mul(RenderSystem.getModelViewMatrix(), tempMatrix);
        boolean extraFlag = RenderSettings.isPrimaryEnabled() || RenderSettings.isSecondaryEnabled();
        ooO0000oO0o0o0o000Oooo0O(vertexConsumer, pose, tempMatrix, useOptifine, part, vertexData, intData, vertexCount, light,
                overlay, color, r, g, b, a, extraFlag);
    }

    /**
     * Declared native, so its body comes from a loaded native library. Calling it without a
     * registered implementation throws UnsatisfiedLinkError.
     */
    private static native void ooO0000oO0o0o0o000Oooo0O(VertexConsumer vertexConsumer, PoseStack.Pose pose, Matrix4f matrix4f,
                                            boolean useOptifine, ModelGeometry part, float[] vertexData, float @Nullable [] intData,
                                            int vertexCount, int light, int overlay, int color, float r, float g, float b, float a,
                                            boolean extraFlag);

    private static class VertexFiller {
        private static final int FLOATS_PER_VERTEX = 8;
        private static final int INTS_PER_VERTEX = 4;
        private static final int POS_X_INDEX = 0;
        private static final int POS_Y_INDEX = 1;
        private static final int POS_Z_INDEX = 2;
        private static final int UV_U_INDEX = 3;
        private static final int UV_V_INDEX = 4;
        private static final int NORMAL_X_INDEX = 5;
        private static final int NORMAL_Y_INDEX = 6;
        private static final int NORMAL_Z_INDEX = 7;
        private static final int INT_COLOR_INDEX = 0;
        private static final int INT_OVERLAY_INDEX = 1;
        private static final int INT_LIGHT_INDEX = 2;

        /**
         * Vertex i reads floats 8*i to 8*i+7 and ints 4*i to 4*i+2. For example, vertex 2 uses
         * floats 16 to 23 and ints 8 to 10, and the fourth int of each group is skipped. The
         * arrays need at least 8*vertexCount floats and 4*vertexCount-1 ints.
         */
        public static void fillVertices(VertexConsumer vertexConsumer, int vertexCount, float[] vertexData, int[] intData) {
            for (int i = 0, vertexOffset = 0, intDataOffset = 0; i < vertexCount; i++, vertexOffset += FLOATS_PER_VERTEX, intDataOffset += INTS_PER_VERTEX) {
                // Arguments follow addVertex's order: position, packed color, UV, overlay, light,
                // normal.
                vertexConsumer.addVertex(
                        vertexData[vertexOffset + POS_X_INDEX],
                        vertexData[vertexOffset + POS_Y_INDEX],
                        vertexData[vertexOffset + POS_Z_INDEX],
                        intData[intDataOffset + INT_COLOR_INDEX],
                        vertexData[vertexOffset + UV_U_INDEX],
                        vertexData[vertexOffset + UV_V_INDEX],
                        intData[intDataOffset + INT_OVERLAY_INDEX],
                        intData[intDataOffset + INT_LIGHT_INDEX],
                        vertexData[vertexOffset + NORMAL_X_INDEX],
                        vertexData[vertexOffset + NORMAL_Y_INDEX],
                        vertexData[vertexOffset + NORMAL_Z_INDEX]
                );
            }
        }
    }
}
