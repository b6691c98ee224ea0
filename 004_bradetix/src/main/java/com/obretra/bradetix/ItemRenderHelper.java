package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;

import org.jetbrains.annotations.Nullable;

/**
 * Items that other mods animate or draw themselves: a gun mod's fire animation for the held item,
 * and what they draw beside it. No such mod is hooked into this version, so there is no item
 * animation, no model id and nothing extra to draw; the item being drawn is remembered while it is drawn.
 */
public final class ItemRenderHelper {
    @Nullable
    private static class_1799 drawing;

    public static void init() {
        drawing = null;
    }

    /**
     * The model id another mod gives the stack (a gun's); none while no such mod is hooked.
     */
    @Nullable
    public static class_2960 getModelId(class_1799 stack) {
        return null;
    }

    @Nullable
    public static LoopControl findItemAction(class_1799 stack, FabricAnimationState<AbstractCustomModelLayer<?>> state) {
        return null;
    }

    public static void prepareHeldItem(class_1309 entity, class_1799 stack) {
        drawing = stack;
    }

    public static void finishHeldItem(class_1799 stack) {
        drawing = null;
    }

    public static void renderExtras(class_1799 stack, HeldItemModel model, class_1309 entity, class_4587 poseStack, int packedLight, float partialTick) {
    }

    private ItemRenderHelper() {
    }
}
