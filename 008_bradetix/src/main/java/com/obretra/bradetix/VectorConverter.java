/*
 * Converts between three-element arrays, class_243 and JOML Vector3f, copying the components in
 * order.
 */
package com.obretra.bradetix;

import net.minecraft.class_243;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;
import org.joml.Vector3f;

public class VectorConverter {
    public static class_243 doublesToVec3d(double[] array) {
        // Throws unless index 2 exists, so at least three elements are needed and any extra ones
        // are ignored; the ArrayUtils boxing serves only this check.
        Validate.validIndex(ArrayUtils.toObject(array), 2);

        return new class_243(
                array[0],
                array[1],
                array[2]
        );
    }

    public static Vector3f floatsToVector3f(float[] array) {
        Validate.validIndex(ArrayUtils.toObject(array), 2);

        return new Vector3f(
                array[0],
                array[1],
                array[2]
        );
    }

    public static Vector3f vec3dToVector3f(class_243 vec) {
        // Narrows each double to float, so precision beyond float is lost; the components map in
        // the order field_1352, field_1351, field_1350.
        return new Vector3f(
                (float) vec.field_1352,
                (float) vec.field_1351,
                (float) vec.field_1350
        );
    }

    public static class_243 vector3fToVec3d(Vector3f vec) {
        return new class_243(
                vec.x(),
                vec.y(),
                vec.z()
        );
    }
}
