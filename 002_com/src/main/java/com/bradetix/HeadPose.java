package com.bradetix;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * A living entity's render data for one frame: the matrices of the slots that hold something
 * (null for empty ones), the body turn and the order layers draw in.
 */
public class HeadPose extends RenderInstanceData {
    @Nullable
    public List<Matrix4f> leftHand;
    @Nullable
    public List<Matrix4f> rightHand;
    @Nullable
    public Matrix4f head;
    @Nullable
    public Matrix4f chest;
    @Nullable
    public Matrix4f backpack;
    @Nullable
    public Quaternionf bodyRotation;
    /** The body yaw the model sets; NaN keeps the game's. */
    public float bodyYaw = Float.NaN;
    public float climbRotation;
    public boolean layersFirst;
}
