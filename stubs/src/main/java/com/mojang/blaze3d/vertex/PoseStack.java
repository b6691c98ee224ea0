// Stand-in for the game's pose stack: a stack of pose and normal matrices that translate, scale and rotate.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void pushPose() {
        Pose top = poses.peek();
        poses.push(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }

    public void popPose() {
        poses.pop();
    }

    public Pose last() {
        return poses.peek();
    }

    public boolean clear() {
        return poses.size() == 1;
    }

    public void translate(double x, double y, double z) {
        translate((float) x, (float) y, (float) z);
    }

    public void translate(float x, float y, float z) {
        poses.peek().pose.translate(x, y, z);
    }

    public void scale(float x, float y, float z) {
        Pose top = poses.peek();
        top.pose.scale(x, y, z);
        if (x != 0 && y != 0 && z != 0) {
            top.normal.scale(1 / x, 1 / y, 1 / z);
        }
    }

    public void mulPose(Matrix4f matrix) {
        Pose top = poses.peek();
        top.pose.mul(matrix);
        top.normal.mul(new Matrix3f(matrix));
    }

    /** Resets the top pose to no transform. */
    public void setIdentity() {
        Pose top = poses.peek();
        top.pose.identity();
        top.normal.identity();
    }

    public void mulPose(Quaternionf rotation) {
        Pose top = poses.peek();
        top.pose.rotate(rotation);
        top.normal.rotate(rotation);
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() {
            return pose;
        }

        public Matrix3f normal() {
            return normal;
        }

        public void mulPose(Matrix4f matrix) {
            pose.mul(matrix);
            normal.mul(new Matrix3f(matrix));
        }

        // SRG name (Forge): pose
        public Matrix4f m_252922_() {
            return pose;
        }

        // SRG name (Forge 1.19): pose, as the matrix type before 1.19.3
        public com.mojang.math.Matrix4f m_85861_() {
            return new com.mojang.math.Matrix4f(pose);
        }
    }

    // SRG names (Forge): last, pushPose, popPose, translate
    public Pose m_85850_() {
        return last();
    }

    public void m_85836_() {
        pushPose();
    }

    public void m_85849_() {
        popPose();
    }

    public void m_85837_(double x, double y, double z) {
        translate(x, y, z);
    }

    // SRG names (Forge 1.19): mulPose with the quaternion type before 1.19.3, scale
    public void m_85845_(com.mojang.math.Quaternion rotation) {
        mulPose(rotation.toQuaternionf());
    }

    public void m_85841_(float x, float y, float z) {
        scale(x, y, z);
    }

    // SRG name (Forge 1.20): mulPose
    public void m_252781_(Quaternionf rotation) {
        mulPose(rotation);
    }

    // SRG name (Forge 1.20): translate(float, float, float)
    public void m_252880_(float x, float y, float z) {
        translate(x, y, z);
    }
}
