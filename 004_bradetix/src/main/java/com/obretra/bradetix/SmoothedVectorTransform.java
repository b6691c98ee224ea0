/*
 * Builds an offset by taking the source's base vector and blending it towards a fixed target at
 * the given speed, then caches the result in the inherited offset. getRawVector returns the
 * unblended vector, and both paths call applyPart first.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class SmoothedVectorTransform extends PointBase {
    protected final float speed;
    protected final Vector3f target;
    protected final ConditionalVectorSource source;

    public SmoothedVectorTransform(float start, float speed, float end, Vector3f value, ConditionalVectorSource source, FloatHolder holder) {
        super(start, end, holder);
        this.speed = speed;
        this.target = value;
        this.source = source;
    }

    @Override
    public Vector3f computeOffset(EntityVariable<FabricEntityWrapper<?>> entity) {
        applyPart(entity);
        Vector3f vector3f = this.source.getVector(entity);
        // Blends towards the target, writing the result back into vector3f
        VectorMath.lerp(this.speed, this.target, vector3f, vector3f);
        // The cached offset is allocated once and then overwritten with set, so it stays a
        // separate object from the returned vector.
        if (this.offset == null) {
            this.offset = new Vector3f(vector3f);
        } else {
            this.offset.set(vector3f);
        }
        return vector3f;
    }

    public Vector3f getRawVector(EntityVariable<FabricEntityWrapper<?>> entity) {
        applyPart(entity);
        return this.source.getVector(entity);
    }

    public Vector3f getTarget() {
        return target;
    }

    public float getSpeed() {
        return speed;
    }
}
