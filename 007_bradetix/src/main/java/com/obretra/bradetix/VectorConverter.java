/*
 * Converts vectors between Minecraft's double-precision Vec3 and JOML's float Vector3f, including
 * from arrays of three components.
 */
package com.obretra.bradetix;

import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;
import org.joml.Vector3f;

public class VectorConverter {
    public static Vec3 doublesToVec3(double[] v) {
        // validIndex on the boxed copy throws if the array has fewer than three elements; any
        // extra elements are ignored.
        Validate.validIndex(ArrayUtils.toObject(v), 2);
        return new Vec3(v[0], v[1], v[2]);
    }

    public static Vector3f floatsToVector3f(float[] v) {
        Validate.validIndex(ArrayUtils.toObject(v), 2);
        return new Vector3f(v[0], v[1], v[2]);
    }

    public static Vector3f toVector3f(Vec3 v) {
        // Each double component is narrowed to float, which loses precision.
        return new Vector3f((float) v.x, (float) v.y, (float) v.z);
    }

    public static Vec3 toVec3(Vector3f v) {
        return new Vec3(v.x(), v.y(), v.z());
    }
}
