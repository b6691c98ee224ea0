/*
 * Base renderer for vehicle entities. render copies the current top matrix into poseMatrix and
 * resets the animation state to INITIAL. It then rotates by 180 minus f degrees between
 * method_22903 and method_22909, resolves a colour and draws the model with it. It calls the
 * superclass method_3936 every time, with or without a render state. renderVertices copies the
 * matrix in effect at vertex time into lightPoseMatrix before delegating to the interface default,
 * and the animation state and buffer source are plain fields behind the interface accessors.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public abstract class AbstractVehicleRenderer<TEntity extends class_1297, T extends AbstractEntityModelRenderer<TEntity>> extends class_897<TEntity> implements VehicleRendererInterface<T> {


    /**
     * Replaced by a fresh copy on each render that has a render state, so the stack's own matrix
     * is never held or mutated through this field.
     */
    protected Matrix4f poseMatrix = new Matrix4f();


    /**
     * Replaced by a fresh copy on each renderVertices call, taken before the interface default
     * runs.
     */
    protected Matrix4f lightPoseMatrix = new Matrix4f();


    /**
     * Starts at INITIAL and is set back to INITIAL at the start of each render that has a render
     * state.
     */
    private Named animationState = AnimationStage.INITIAL;


    /**
     * Stays null until setBufferSource is called.
     */
    protected class_4597 bufferSource = null;

    public AbstractVehicleRenderer(class_5617.class_5618 class_5618Var) {
        super(class_5618Var);
    }

    // Renders the model when a render state is available, then the default entity rendering
    public void render(T renderer, float f, float f2, class_4587 class_4587Var, class_4597 class_4597Var, int i) {
        // When buildRenderState returns null, the model drawing is skipped but the superclass call
        // at the end still runs.
        if (renderer.buildRenderState(f2) != null) {
            class_1297 entity = renderer.getEntity();
            // Copied before the rotation below, so it holds the unrotated pose.
            this.poseMatrix = new Matrix4f(class_4587Var.method_23760().method_23761());
            setRenderState(AnimationStage.INITIAL);
            class_4587Var.method_22903();
            // For example, f = 90 gives a 90 degree turn and f = 0 gives 180.
            class_4587Var.method_22907(class_7833.field_40716.rotationDegrees(180.0f - f));
            ArgbColor argbColorComputeColor = resolveColor(renderer, f2, class_4587Var, class_4597Var, null, i);
            class_1921 renderType = getRenderType(renderer.getModelLocation());
            // Channels are divided by 255 into the 0 to 1 range, so 255 gives 1.0 and 128 gives
            // about 0.502. The overlay argument comes from getPackedLight with progress 0.
            renderModel(renderer.getModelData(), renderer, f2, renderType, class_4587Var, class_4597Var, 0, null, i, getPackedLight(entity, 0.0f), argbColorComputeColor.getRed() / 255.0f, argbColorComputeColor.getGreen() / 255.0f, argbColorComputeColor.getBlue() / 255.0f, argbColorComputeColor.getAlpha() / 255.0f);
            // Balances method_22903 above, so the superclass call sees the pose without the
            // rotation.
            class_4587Var.method_22909();
        }
        super.method_3936(renderer.getEntity(), f, f2, class_4587Var, class_4597Var, i);
    }

    @Override
    public void renderVertices(T t, class_4587 class_4587Var, float f, class_4597 class_4597Var, class_4588 class_4588Var, int i, int i2, float f2, float f3, float f4, float f5) {
        this.lightPoseMatrix = new Matrix4f(class_4587Var.method_23760().method_23761());
        VehicleRendererInterface.super.renderVertices(t, class_4587Var, f, class_4597Var, class_4588Var, i, i2, f2, f3, f4, f5);
    }

    // Overlay coordinates with the given white-flash progress and no hurt tint
    public static int getPackedLight(class_1297 class_1297Var, float f) {
        return class_4608.method_23625(class_4608.method_23210(f), class_4608.method_23212(false));
    }

    @Override
    @NotNull
    public Named getRenderState() {
        return this.animationState;
    }

    @Override
    public void setRenderState(Named named) {
        this.animationState = named;
    }

    @Override
    public void setBufferSource(class_4597 class_4597Var) {
        this.bufferSource = class_4597Var;
    }

    @Override
    public class_4597 getBufferSource() {
        return this.bufferSource;
    }
}
