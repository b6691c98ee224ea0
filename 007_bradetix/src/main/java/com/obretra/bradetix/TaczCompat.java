/*
 * Gates every TaCZ-related call on a flag that init sets once from the mod list, so callers can
 * use these methods whether or not TaCZ is installed. Each guarded method delegates to TaczGunApi
 * only when the flag is set and, except for getGunTexture, only for stacks TaczGunApi recognizes
 * as guns; otherwise it does nothing or returns null. applyProperties either binds real properties
 * or registers fallback values under the names in registerDefaults. init must run before the
 * others, since the flag starts false.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

import org.jetbrains.annotations.Nullable;

public class TaczCompat {

    private static boolean tacLoaded = false;

    private static final String MOD_ID = "tacz";

    /**
     * 检测 TaCZ 是否已加载，已加载时初始化其兼容逻辑
     */
    public static void init() {
        tacLoaded = ModList.get().isLoaded(MOD_ID);
        if (tacLoaded) {
            TaczGunApi.init();
        }
    }

    /**
     * 有 TaCZ 时绑定真实属性，否则注册返回默认值的属性
     */
    public static void applyProperties(AnimationRegistry props) {
        if (isTacLoaded()) {
            TaczPropertyBinder.bind(props);
        } else {
            // TaCZ 未安装：注册返回默认值的属性
            registerDefaults(props);
        }
    }

    private static void registerDefaults(AnimationRegistry props) {
        // Each name gets a constant, false for flags and an empty string for text values, so
        // lookups by these names succeed when TaCZ is absent.
        props.register("tac_hold_gun", ctx -> false);
        props.register("tac_gun_type", ctx -> "");
        props.register("tac_gun_id", ctx -> "");
        props.register("tac_is_fire", ctx -> false);
        props.register("tac_is_aim", ctx -> false);
        props.register("tac_is_reload", ctx -> false);
        props.register("tac_is_melee", ctx -> false);
        props.register("tac_is_draw", ctx -> false);
        props.register("tac_fire_mode", ctx -> "");
    }

    /**
     * TaCZ 已加载且物品为枪械时，委托至 {@link TaczGunApi} 渲染枪械模型。
     */
    public static void renderGun(ItemStack stack, AttachmentSet attachments, LivingEntity entity, PoseStack poseStack, int light, float partialTick) {
        if (isTacLoaded() && TaczGunApi.isGunStack(stack)) {
            // Pushing and popping around the delegate keeps any transforms it applies out of the
            // caller's pose stack.
            poseStack.pushPose();
            TaczGunApi.renderGun(stack, attachments, entity, poseStack, light, partialTick);
            poseStack.popPose();
        }
    }

    @Nullable
    public static LoopControl resolveMainHand(LivingEntity entity, ModelDisplayConfig<? extends ActionEvent<?>> playerContext, String name, AnimationLoopMode mode) {
        // Checks the entity's main-hand item; a null return lets ParcoolRideHandler move on to its
        // next resolver.
        if (isTacLoaded() && TaczGunApi.isGunStack(entity.getMainHandItem())) {
            return TaczGunApi.resolve(playerContext, name, mode);
        }
        return null;
    }

    @Nullable
    public static LoopControl resolveStack(ItemStack stack, ModelDisplayConfig<? extends ActionEvent<?>> playerContext) {
        if (isTacLoaded() && TaczGunApi.isGunStack(stack)) {
            return TaczGunApi.resolveStack(playerContext, stack);
        }
        return null;
    }

    @Nullable
    public static LoopControl resolveAmmo(ItemStack stack, ModelDisplayConfig<? extends ActionEvent<?>> playerContext) {
        if (isTacLoaded() && TaczGunApi.isGunStack(stack)) {
            return TaczGunApi.resolveAmmo(playerContext, stack);
        }
        return null;
    }

    public static void onGunUse(LivingEntity entity, ItemStack stack) {
        if (isTacLoaded() && TaczGunApi.isGunStack(stack)) {
            TaczGunApi.onGunUse(entity);
        }
    }

    public static void resetGun(ItemStack stack) {
        if (isTacLoaded() && TaczGunApi.isGunStack(stack)) {
            TaczGunApi.reset();
        }
    }

    @Nullable
    public static ResourceLocation getGunTexture(ItemStack stack) {
        // Unlike the other methods, this has no gun-stack check, so non-gun stacks are passed to
        // TaczGunApi as they are.
        if (isTacLoaded()) {
            return TaczGunApi.getGunTexture(stack);
        }
        return null;
    }

    private static boolean isTacLoaded() {
        return tacLoaded;
    }
}
