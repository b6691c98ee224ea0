// Stand-in for the game's pose stack under its Forge 1.16 (MCP/SRG) names: the same stack of matrices as the later
// versions' PoseStack, with its 1.16 names.
package com.mojang.blaze3d.matrix;

import com.mojang.blaze3d.vertex.PoseStack;

public class MatrixStack extends PoseStack {
    /** Push. */
    public void func_227860_a_() {
        pushPose();
    }

    /** Pop. */
    public void func_227865_b_() {
        popPose();
    }

    /** Translate. */
    public void func_227861_a_(double x, double y, double z) {
        translate(x, y, z);
    }

    /** Scale. */
    public void func_227862_a_(float x, float y, float z) {
        scale(x, y, z);
    }

    private final Entry entry = new Entry();

    /** The last entry: its pose matrix. */
    public Entry func_227866_c_() {
        return entry;
    }

    /** An entry of the stack. */
    public static final class Entry {
        private final net.minecraft.util.math.vector.Matrix4f matrix = new net.minecraft.util.math.vector.Matrix4f();

        /** Its pose matrix. */
        public net.minecraft.util.math.vector.Matrix4f func_227870_a_() {
            return matrix;
        }
    }
}
