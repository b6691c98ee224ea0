/*
 * Hooks the end of the projection buffer's writeBuffer so that each returned GPU buffer slice
 * remembers the matrix that was just written into it.
 */
package com.obretra.bradetix.mixin.client;

import com.bradetix.MatrixTransformable;
import com.mojang.blaze3d.buffers.GpuBufferSlice;

import net.minecraft.client.renderer.ProjectionMatrixBuffer;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ProjectionMatrixBuffer.class)
public class ProjectionMatrixBufferMixin {

    @Inject(at = @At(value = "RETURN"),
            method = "writeBuffer(Lorg/joml/Matrix4f;)Lcom/mojang/blaze3d/buffers/GpuBufferSlice;")
    void onWriteBuffer(Matrix4f matrix, CallbackInfoReturnable<GpuBufferSlice> callbackInfo) {
        // The cast works because GpuBufferSliceMixin makes every GpuBufferSlice implement
        // MatrixTransformable.
        MatrixTransformable transformable = (MatrixTransformable) callbackInfo.getReturnValue();
        // The assert is checked only when assertions are enabled; otherwise a null return fails at
        // the setMatrix call instead.
        assert transformable != null;
        transformable.setMatrix(matrix);
    }
}
