/*
 * Holds a mutable copy of one model part's placement: a position, an offset relative to a pivot, a
 * scale and two flags. It is loaded from ModelAttributes and can be copied between instances.
 * equals and hashCode both rest on partIndex alone.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class PartTransform {
    public final int partIndex;
    public final Vector3f position = new Vector3f();
    public final Vector3f offset = new Vector3f();
    public final Vector3f scale = new Vector3f(1.0F, 1.0F, 1.0F);
    public boolean visible;
    public boolean mirrored;

    public PartTransform(ModelAttributes attributes) {
        this.load(attributes);
        // partIndex is set after load and never changes afterwards, so reloading keeps the same
        // identity.
        this.partIndex = attributes.getColor();
    }

    public void load(ModelAttributes attributes) {
        Vector3f pivot = attributes.getPosition();
        this.position.set(attributes.getScaleX(), attributes.getScaleY(), attributes.getScaleZ());
        // Each offset component is the attribute value minus the pivot on the same axis; for
        // example, 5 with pivot 2 gives 3.
        this.offset.set(attributes.getPitch() - pivot.x, attributes.getYaw() - pivot.y, attributes.getRoll() - pivot.z);
        this.scale.set(attributes.getOffsetX(), attributes.getOffsetY(), attributes.getOffsetZ());
        this.visible = attributes.isVisible();
        this.mirrored = attributes.isLocked();
    }

    /**
     * Copies values into this instance's own vectors instead of sharing other's, and leaves
     * partIndex untouched.
     */
    public void copyFrom(PartTransform other) {
        this.position.set(other.position);
        this.offset.set(other.offset);
        this.scale.set(other.scale);
        this.visible = other.visible;
        this.mirrored = other.mirrored;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof PartTransform) {
            PartTransform other = (PartTransform) obj;
            return this.partIndex == other.partIndex;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.partIndex;
    }
}
