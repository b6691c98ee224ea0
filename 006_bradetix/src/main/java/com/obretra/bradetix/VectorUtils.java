/*
 * Converts between three-element number arrays and the vector types, casting doubles to floats
 * where the target holds floats.
 */
package com.obretra.bradetix;

import com.mojang.math.Vector3f;

import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;

public class VectorUtils {
    public static Vec3 fromDoubleArray(double[] doubleArray) {
        // validIndex on index 2 requires at least three elements and throws otherwise; any later
        // elements are ignored.
        Validate.validIndex(ArrayUtils.toObject(doubleArray), 2);
        return new Vec3(doubleArray[0], doubleArray[1], doubleArray[2]);
    }

    public static Vector3f fromFloatArray(float[] floatArray) {
        Validate.validIndex(ArrayUtils.toObject(floatArray), 2);
        return new Vector3f(floatArray[0], floatArray[1], floatArray[2]);
    }

    public static Vector3f toVector3f(Vec3 vec3) {
        // Each double component is cast to float, so precision beyond float is lost.
        return new Vector3f((float) vec3.f_82479_, (float) vec3.f_82480_, (float) vec3.f_82481_);
    }

    public static Vec3 toVec3(Vector3f vector3f) {
        return new Vec3(vector3f.m_122239_(), vector3f.m_122260_(), vector3f.m_122269_());
    }

    // The Forge 1.16 form (013's GeoModelConstructor): a model file's three numbers as floats, and
    // those as the 1.16 vector.
    public static float[] toArray(double[] doubleArray) {
        // Same three-element check as fromDoubleArray, done before the values are narrowed to
        // float.
        Validate.validIndex(ArrayUtils.toObject(doubleArray), 2);
        return new float[]{(float) doubleArray[0], (float) doubleArray[1], (float) doubleArray[2]};
    }

    /**
     * No length check is made here, so an array shorter than three fails at the index access.
     */
    public static net.minecraft.util.math.vector.Vector3f toVector3f(float[] floatArray) {
        return new net.minecraft.util.math.vector.Vector3f(floatArray[0], floatArray[1], floatArray[2]);
    }
}
