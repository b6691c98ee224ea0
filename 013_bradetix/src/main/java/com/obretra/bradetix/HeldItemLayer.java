/*
 * Render layer that draws the items an entity holds, one per hand, on a geo model. render reads
 * the two stacks and returns early when both are empty by func_190926_b. Otherwise it wraps two
 * renderArmWithItem calls in one matrix push/pop, right hand with the main stack and left hand
 * with the off stack. Each call positions the matrix at its hand through the model provider, but
 * only when that provider is a HandItemModel.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3f;

public class HeldItemLayer<T extends LivingEntity & CachedModel> extends ModelRenderLayer<T> {
    public HeldItemLayer(GeoEntityRenderHost<T> geoEntityRenderHost) {
        super(geoEntityRenderHost);
    }

    @Override
    @ClientOnly
    public void render(MatrixStack matrixStack, IRenderTypeBuffer iRenderTypeBuffer, int i, T t, float f, float f2, float f3, float f4, float f5, float f6) {
        ItemStack offHandStack = t.func_184592_cb();
        ItemStack mainHandStack = t.func_184614_ca();
        // Returning before the push keeps pushes and pops balanced.
        if (offHandStack.func_190926_b() && mainHandStack.func_190926_b()) {
            return;
        }
        matrixStack.func_227860_a_();
        renderArmWithItem(t, mainHandStack, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, HandSide.RIGHT, matrixStack, iRenderTypeBuffer, i);
        renderArmWithItem(t, offHandStack, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, HandSide.LEFT, matrixStack, iRenderTypeBuffer, i);
        matrixStack.func_227865_b_();
    }

    protected void renderArmWithItem(LivingEntity livingEntity, ItemStack itemStack, ItemCameraTransforms.TransformType transformType, HandSide handSide, MatrixStack matrixStack, IRenderTypeBuffer iRenderTypeBuffer, int i) {
        // An empty stack, or a provider that cannot place hands, draws nothing for this side.
        if (itemStack.func_190926_b() || !(getModelProvider() instanceof HandItemModel)) {
            return;
        }
        HandItemModel handItemModel = (HandItemModel) getModelProvider();
        // The inner push and pop keep this hand's rotation and offset from leaking into the other
        // hand or later layers.
        matrixStack.func_227860_a_();
        handItemModel.func_225599_a_(handSide, matrixStack);
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0f));
        // The flag passed to the item renderer is true only for HandSide.LEFT.
        boolean z = handSide == HandSide.LEFT;
        // The rotation comes before this offset, so the 0.15 step is taken in the already rotated
        // frame.
        matrixStack.func_227861_a_(0.0d, 0.15d, 0.0d);
        Minecraft.func_71410_x().func_175597_ag().func_228397_a_(livingEntity, itemStack, transformType, z, matrixStack, iRenderTypeBuffer, i);
        matrixStack.func_227865_b_();
    }
}
