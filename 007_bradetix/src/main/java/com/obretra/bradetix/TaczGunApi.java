package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.tacz.guns.api.item.GunItem;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.Nullable;

/**
 * TaCZ's guns as the model sees them; called only behind TaczCompat's loaded flag. A gun's
 * animations are named "tac:" + action, and "tac:" + action + "$" + gun id for one gun (the keys
 * ItemTacRegistry holds).
 */
public class TaczGunApi {

    /**
     * The entity whose main-hand gun is being drawn, between onGunUse and reset.
     */
    @Nullable
    private static LivingEntity gunUser;

    /**
     * TaCZ's gun events send the shooter's variables (GunEventHandler).
     */
    public static void init() {
        NeoForge.EVENT_BUS.register(new GunEventHandler());
    }

    public static boolean isGunStack(ItemStack stack) {
        return stack.getItem() instanceof GunItem;
    }

    /**
     * Draws the off-hand gun at the model's left-hand attachment, as the held-item layer does for
     * other items; a model without one draws no gun.
     */
    public static void renderGun(ItemStack stack, AttachmentSet attachments, LivingEntity entity, PoseStack poseStack, int light, float partialTick) {
        if (ModelLayerChecker.hasLayer(poseStack, attachments.leftAttachments())) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.getEntityRenderDispatcher().getItemInHandRenderer().renderItem(entity, stack,
                ItemDisplayContext.THIRD_PERSON_LEFT_HAND, true, poseStack, minecraft.renderBuffers().bufferSource(), light);
    }

    /**
     * Plays "tac:" + name when the model has it; null lets the caller try the next resolver.
     */
    @Nullable
    public static LoopControl resolve(ModelDisplayConfig<? extends ActionEvent<?>> playerContext, String name, AnimationLoopMode mode) {
        return play(playerContext, "tac:" + name, mode);
    }

    @Nullable
    public static LoopControl resolveStack(ModelDisplayConfig<? extends ActionEvent<?>> playerContext, ItemStack stack) {
        return play(playerContext, "tac:hold$" + getGunTexture(stack), AnimationLoopMode.LOOP);
    }

    @Nullable
    public static LoopControl resolveAmmo(ModelDisplayConfig<? extends ActionEvent<?>> playerContext, ItemStack stack) {
        return play(playerContext, "tac:ammo$" + getGunTexture(stack), AnimationLoopMode.LOOP);
    }

    public static void onGunUse(LivingEntity entity) {
        gunUser = entity;
    }

    public static void reset() {
        gunUser = null;
    }

    /**
     * The gun id of a TaCZ gun, null for any other item.
     */
    @Nullable
    public static ResourceLocation getGunTexture(ItemStack stack) {
        return stack.getItem() instanceof GunItem gun ? gun.getGunId() : null;
    }

    @Nullable
    private static LoopControl play(ModelDisplayConfig<? extends ActionEvent<?>> playerContext, String animation, AnimationLoopMode mode) {
        if (playerContext.getModel().findModelPart(animation) == null) {
            return null;
        }
        playerContext.getRenderLayer().setAnimation(animation, mode);
        return LoopControl.CONTINUE;
    }
}
