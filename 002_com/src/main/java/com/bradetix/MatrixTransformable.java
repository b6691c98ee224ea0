/*
 * Lets a holder read, possibly as null, and replace a 4x4 matrix.
 */
package com.bradetix;

import org.joml.Matrix4f;
import org.jspecify.annotations.Nullable;

public interface MatrixTransformable {
    @Nullable Matrix4f getMatrix();

    void setMatrix(Matrix4f mat);
}
