/*
 * Converts between three-element arrays, Minecraft's double-based Vec3 and JOML's float Vector3f.
 */
package com.obretra.bradetix;

import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;
import org.joml.Vector3f;

public class VectorUtil {
    
    public static Vec3 fromDoubleArray(double[] doubleArr) {
        // validIndex at 2 requires at least three elements and throws otherwise, while any extra
        // elements are ignored. toObject boxes the array because Validate takes an object array.
        Validate.validIndex(ArrayUtils.toObject(doubleArr), 2);
        return new Vec3(doubleArr[0], doubleArr[1], doubleArr[2]);
    }
    
    public static Vector3f fromFloatArray(float[] array) {
        Validate.validIndex(ArrayUtils.toObject(array), 2);
        return new Vector3f(array[0], array[1], array[2]);
    }

    public static Vector3f toVector3f(Vec3 vec3) {
        
        // Narrowing each double component to float can lose precision for large coordinates.
        return new Vector3f((float) vec3.f_82479_, 
                            (float) vec3.f_82480_,
                            (float) vec3.f_82481_);
    }
    
    public static Vec3 toVec3(Vector3f vec3f) {
        return new Vec3(vec3f.x(), vec3f.y(), vec3f.z());
    }

}
