/*
 * Copies a bone's rotation, position and scale into public float fields when the snapshot is
 * built, so later changes to the GeoBone do not alter these values. Each snapshot keeps a
 * reference to its source bone and its name, and equality and hashing use the name alone, so two
 * snapshots with the same name count as one in hash-based collections.
 */
package com.obretra.bradetix;

public class PoseSnapshot {
    private GeoBone sourcePart;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float positionX;
    public float positionY;
    public float positionZ;
    public float scaleX;
    public float scaleY;
    public float scaleZ;
    public String name;

    /**
     * Offsets start at zero and every axis starts enabled; none of the constructors here set these
     * fields.
     */
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    public float offsetZ = 0.0f;

    public boolean enabledX = true;
    public boolean enabledY = true;
    public boolean enabledZ = true;

    public PoseSnapshot(GeoBone anm) {
        this.rotationX = anm.getRotationX();
        this.rotationY = anm.getRotationY();
        this.rotationZ = anm.getRotationZ();
        this.positionX = anm.getPositionX();
        this.positionY = anm.getPositionY();
        this.positionZ = anm.getPositionZ();
        this.scaleX = anm.getScaleX();
        this.scaleY = anm.getScaleY();
        this.scaleZ = anm.getScaleZ();
        this.sourcePart = anm;
        this.name = anm.getName();
    }

    public PoseSnapshot(GeoBone anm, boolean ignoreSourcePart) {
        // With ignoreSourcePart the rotations start at zero, but position, scale, the bone
        // reference and the name are still read from anm.
        if (ignoreSourcePart) {
            this.rotationX = 0;
            this.rotationY = 0;
            this.rotationZ = 0;
        } else {
            this.rotationX = anm.getRotationX();
            this.rotationY = anm.getRotationY();
            this.rotationZ = anm.getRotationZ();
        }
        this.positionX = anm.getPositionX();
        this.positionY = anm.getPositionY();
        this.positionZ = anm.getPositionZ();
        this.scaleX = anm.getScaleX();
        this.scaleY = anm.getScaleY();
        this.scaleZ = anm.getScaleZ();
        this.sourcePart = anm;
        this.name = anm.getName();
    }

    /**
     * Copies the field values, so editing the copy's floats leaves poseSnapshot unchanged, while
     * both still point at the same source bone.
     */
    public PoseSnapshot(PoseSnapshot poseSnapshot) {
        this.scaleX = poseSnapshot.scaleX;
        this.scaleY = poseSnapshot.scaleY;
        this.scaleZ = poseSnapshot.scaleZ;
        this.positionX = poseSnapshot.positionX;
        this.positionY = poseSnapshot.positionY;
        this.positionZ = poseSnapshot.positionZ;
        this.rotationX = poseSnapshot.rotationX;
        this.rotationY = poseSnapshot.rotationY;
        this.rotationZ = poseSnapshot.rotationZ;
        this.sourcePart = poseSnapshot.sourcePart;
        this.name = poseSnapshot.name;
    }


    @Override
    @SyncedMember
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PoseSnapshot other = (PoseSnapshot) object;
        // Only the name is compared, so snapshots of one bone taken in different poses are equal.
        return name.equals(other.name);
    }

    @Override
    @SyncedMember
    public int hashCode() {
        // Hashes the name alone to stay consistent with equals.
        return name.hashCode();
    }
}
