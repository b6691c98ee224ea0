/*
 * Adds a matrix slot to every GPU buffer slice, so code holding a slice can read back the matrix
 * that was written with it; ProjectionMatrixBufferMixin fills the slot in.
 */
package com.obretra.bradetix.mixin.client;

import com.bradetix.MatrixTransformable;
import com.mojang.blaze3d.buffers.GpuBufferSlice;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(GpuBufferSlice.class)
public class GpuBufferSliceMixin implements MatrixTransformable {
    @Unique
    private Matrix4f matrix;

    @Override
    @Unique
    public Matrix4f getMatrix() {
        return this.matrix;
    }

    @Override
    @Unique
    public void setMatrix(Matrix4f matrix) {
        // Allocates on the first set, then copies values into that same instance, so later changes
        // to the caller's matrix do not leak in.
        if (this.matrix == null) {
            this.matrix = new Matrix4f();
        }
        this.matrix.set(matrix);
    }
}
