package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

/**
 * SlashBlade 模组的动画兼容组件
 *
 * <p>当前实现中各方法均为空实现。</p>
 */
public class SlashBladeAnimations {
    private static final String MOD_ID = "slashblade";

    /**
     * Private and never assigned in this class, so it stays false.
     */
    private static boolean enabled = false;

    /**
     * 初始化SlashBladeAnimations（空实现）
     */
    public static void init() {
    }

    /**
     * 判断SlashBlade动画处理是否已启用
     *
     * @return 如果SlashBlade动画处理已启用则返回true，否则返回false
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 判断物品是否为SlashBlade
     *
     * @param itemStack 要检查的物品堆栈
     * @return 始终返回false
     */
    public static boolean isSlashBlade(class_1799 itemStack) {
        // Always false, so no stack is treated as a SlashBlade here.
        return false;
    }

    /**
     * 获取SlashBlade的动画名称
     *
     * @param modelLayer 与动画关联的模型层状态
     * @return 始终返回空字符串
     */
    public static String getAnimationName(FabricAnimationState<? extends AbstractCustomModelLayer<?>> modelLayer) {
        return "";
    }

    /**
     * 为SlashBlade解析动画
     *
     * @param owner 拥有该物品的实体
     * @param modelLayer 与动画关联的模型层状态
     * @param animationName 请求的动画名称
     * @param actionContext 动作上下文
     * @return 始终返回null
     */
    @Nullable
    public static LoopControl resolveAnimation(class_1309 owner, FabricAnimationState<? extends AbstractCustomModelLayer<?>> modelLayer, String animationName, PlayMode actionContext) {
        // Callers must handle null, which is the only result.
        return null;
    }

    /**
     * 向动画注册表注册SlashBlade相关的动画计算器
     *
     * @param registry 动画注册表
     */
    public static void registerAnimations(FabricAnimationRegistry registry) {
        // This registers even while enabled is false.
        registerDefaultAnimations(registry);
    }

    private static void registerDefaultAnimations(FabricAnimationRegistry registry) {
        // This calculator yields an empty string for every entity.
        registry.register("slashblade_animation", entity -> "");
    }
}
