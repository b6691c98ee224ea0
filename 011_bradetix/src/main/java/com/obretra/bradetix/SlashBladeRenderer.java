package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * The blade of the SlashBlade mod on a player's model, in place of the held item
 * (HeldItemRenderer, once SlashBladeCompat finds the mod and its blade): the mod draws its blade
 * with its own renderer, which is not in this repository (its stand-in has only the item class),
 * so nothing is drawn here.
 */
public final class SlashBladeRenderer {
    private SlashBladeRenderer() {
    }

    public static void renderSlashBlade(LivingEntity entity, PlayerModelLayout layout, PoseStack poseStack, MultiBufferSource buffer, int packedLight, ItemStack stack, float partialTick) {
    }

    public static void renderSlashBlade(PlayerModelLayout layout, PoseStack poseStack, MultiBufferSource buffer, int packedLight, ItemStack stack) {
    }
}
