/*
 * Defines hook points that other code calls for item checks, aiming state, item rendering and
 * model lookups. As written each hook is inert: register and renderItem do nothing, isGun and
 * isAiming always return false, and all four lookups always return null, so callers take their
 * fallback path.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;

import org.jetbrains.annotations.Nullable;

public class CompatHooks {
    private static final String modId = "superbwarfare";
    private static boolean active = false;

    public static void register() {
    }

    public static boolean isGun(final class_1799 stack) {
        return false;
    }

    public static boolean isAiming(final class_1657 player) {
        return false;
    }

    public static void renderItem(final class_1799 stack, final HeldItemModel heldItemModel,
                                  final class_1309 entity, final class_4587 matrixStack, final int light,
                                  final float partialTicks) {
    }

    /**
     * Callers must handle null here, since every call returns it; the entity, animation state,
     * animation name and play mode are not read.
     */
    @Nullable
    public static LoopControl resolveModel(final class_1309 entity,
                                            final FabricAnimationState<? extends AbstractCustomModelLayer<? extends class_1309>> animationState,
                                            final String animation, final PlayMode playMode) {
        return null;
    }


    @Nullable
    public static LoopControl resolveItemModel(final class_1799 stack,
                                                final FabricAnimationState<? extends AbstractCustomModelLayer<? extends class_1309>> animationState) {
        return null;
    }

    @Nullable
    public static LoopControl findItemModel(final class_1799 stack,
                                             final FabricAnimationState<? extends AbstractCustomModelLayer<? extends class_1309>> animationState) {
        return null;
    }

    @Nullable
    public static class_2960 getItemModelId(final class_1799 stack) {
        return null;
    }
}
