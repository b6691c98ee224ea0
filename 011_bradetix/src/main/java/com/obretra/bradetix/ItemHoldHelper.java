package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Held items that other mods pose or draw themselves (HeldItemRenderer, the Forge 1.20 form of
 * 004's ItemRenderHelper): no such mod is hooked into this version, so the main-hand item is only
 * remembered while it is drawn and nothing is drawn beside the off-hand one.
 */
public final class ItemHoldHelper {
    @Nullable
    private static ItemStack drawing;

    private ItemHoldHelper() {
    }

    public static void prepare(LivingEntity entity, ItemStack stack) {
        drawing = stack;
    }

    public static void restore(ItemStack stack) {
        drawing = null;
    }

    public static void renderAttached(ItemStack stack, PlayerModelLayout layout, LivingEntity entity, PoseStack poseStack, int packedLight, float partialTick) {
    }
}
