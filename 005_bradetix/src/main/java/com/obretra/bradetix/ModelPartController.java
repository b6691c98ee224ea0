/*
 * Writes a pose held by the PoseBase superclass onto one ModelPart, with copyPose copying state,
 * position, rotation and scale.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class ModelPartController extends PoseBase {
    public final ModelPart modelPart;

    @Deprecated
    public final Vector3f pivotCache = new Vector3f();

    public boolean customPose = false;

    public boolean applyPosition = true;

    public boolean applyRotation = true;

    public boolean applyScale = true;

    public float rotationX;

    public float rotationY;

    public float rotationZ;

    public Vector3f position;

    public Vector3f rotation;

    public Vector3f scale;

    public ModelPartController(ModelPart modelPart) {
        // The part goes to the superclass and is also kept here, so copyPose can write to it
        // directly.
        super(modelPart);
        this.modelPart = modelPart;
    }

    // Writes the pose's state, position (relative to the part's base position), rotation and scale into the model part
    @Override
    public void copyPose() {
        modelPart.setState(primaryState, secondaryState);
        // The pose position is an offset from the part's base position: a base y of 24 and a pose
        // y of -2 set y to 22.
        Vector3f offset = modelPart.getBasePosition();
        modelPart.setPositionX(posePosition.x + offset.x);
        modelPart.setPositionY(posePosition.y + offset.y);
        modelPart.setPositionZ(posePosition.z + offset.z);
        // Rotation and scale are copied as they are, with no base added.
        modelPart.setRotationX(poseRotation.x);
        modelPart.setRotationY(poseRotation.y);
        modelPart.setRotationZ(poseRotation.z);
        modelPart.setScaleX(poseScale.x);
        modelPart.setScaleY(poseScale.y);
        modelPart.setScaleZ(poseScale.z);

        // Zeroed at the end of each copy.
        pivotCache.set(0.0F, 0.0F, 0.0F);
    }
}
