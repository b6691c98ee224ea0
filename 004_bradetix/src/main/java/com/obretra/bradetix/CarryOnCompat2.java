/*
 * Records whether the carryon mod is loaded and switches carry-related animation layers and tags
 * on that flag. checkLoaded must run first: until then the flag is false and every other method
 * acts as if the mod were absent.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

/**
 * CarryOn模组兼容性处理类
 * 负责处理与CarryOn模组的交互，包括检测模组加载状态、添加动画和标签等功能
 */
public class CarryOnCompat2 {
    private static boolean carryOnLoaded = false;
    private static final String CARRY_ON_MOD_ID = "carryon";

    /**
     * 检查CarryOn模组是否已加载
     */
    public static void checkLoaded() {
        carryOnLoaded = FabricLoader.getInstance().isModLoaded(CARRY_ON_MOD_ID);
    }

    /**
     * 返回CarryOn模组是否已加载
     */
    public static boolean isLoaded() {
        return carryOnLoaded;
    }

    /**
     * 为玩家模型添加CarryOn相关的动画层
     */
    public static void addCarryOnAbility(AbstractPlayerAnimator animator) {
        if (carryOnLoaded) {
            // The layer is added only when the mod was detected; otherwise the animator is left
            // untouched.
            animator.addLayer(new ModelLayerHolder(animator, "player.carry_on", 0.1F, new CarryOnAnimationHandler()));
        }
    }

    /**
     * 在CarryOn已加载时检查玩家的携带状态，否则返回false
     */
    public static boolean isCarryingPlayer(class_1657 player) {
        // The conditional skips CarryOnChecks entirely when the mod is absent.
        return carryOnLoaded ? CarryOnChecks.isPlayerCarried((class_1309) player) : false;
    }

    /**
     * 为动画注册表添加CarryOn相关的标签
     */
    public static void addCarryOnTags(FabricAnimationRegistry registry) {
        if (isLoaded()) {
            FabricCarryOnCompat.register(registry);
        } else {
            addDefaultCarryOnTags(registry);
        }
    }

    /**
     * 添加默认的CarryOn标签（在模组未加载时使用）
     */
    private static void addDefaultCarryOnTags(FabricAnimationRegistry registry) {
        // Fallback tags return constants regardless of context: an empty string for carryon_type
        // and false for carryon_is_princess.
        registry.addTag("carryon_type", context -> "");
        registry.addTag("carryon_is_princess", context -> false);
    }
}
