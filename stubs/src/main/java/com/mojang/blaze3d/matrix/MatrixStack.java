// Stand-in for the game's pose stack under its Forge 1.16 (MCP/SRG) names: the same stack of matrices as the later
// versions' PoseStack, with its 1.16 names.
package com.mojang.blaze3d.matrix;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.util.math.vector.Matrix4f;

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

    /** The top entry. */
    public Entry func_227866_c_() {
        return new Entry(last());
    }

    /** An entry: its pose matrix. */
    public static final class Entry {
        private final Pose pose;

        Entry(Pose pose) {
            this.pose = pose;
        }

        /** The pose matrix. */
        public Matrix4f func_227870_a_() {
            return new Matrix4f(pose.pose());
        }
    }
}
