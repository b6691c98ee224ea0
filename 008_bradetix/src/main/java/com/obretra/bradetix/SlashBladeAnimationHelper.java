package com.obretra.bradetix;

import mods.flammpfeil.slashblade.capability.slashblade.CapabilitySlashBlade;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * 斩魄刀（SlashBlade）动画事件相关的工具方法。
 * <p>
 * 负责判断物品是否为 SlashBlade，以及根据实体手持物品生成状态描述。
 * 同时提供事件播放入口，优先尝试带 "slashblade:" 前缀的动画标识，
 * 找不到时再回退到原始名称。
 * </p>
 */
public class SlashBladeAnimationHelper {
    /**
     * 判断给定的物品堆是否可视为 SlashBlade。
     * <p>
     * 首先检查物品是否为 {@link ItemSlashBlade}，否则再通过 {@link BladeItemTags#SLASH_BLADE}
     * 标签判断。
     * </p>
     *
     * @param itemStack 待检测的物品堆。
     * @return 如果是斩魄刀返回 {@code true}，否则返回 {@code false}。
     */
    static boolean isBlade(class_1799 itemStack) {
        // Direct item instances pass without the tag lookup; other items count only if they carry
        // the SLASH_BLADE tag.
        boolean isSlashBladeItem = itemStack.method_7909() instanceof ItemSlashBlade;
        if (isSlashBladeItem) {
            return true;
        }
        return itemStack.method_31573(BladeItemTags.SLASH_BLADE);
    }

    /**
     * 获取指定模型部位实体当前斩魄刀状态的可读描述。
     * <p>
     * 从实体主手物品中通过 {@link CapabilitySlashBlade#BLADESTATE} 取得状态数据，
     * 并结合世界游戏时间推算距上次动作的时长，最终交由 {@link BladeStateFormatter#format} 完成格式化。
     * </p>
     *
     * @param partEntry 模型部位条目，用于获取实体。
     * @return 状态描述文本，如果物品不是斩魄刀则返回空字符串。
     */
    static String getBladeStateName(ModelPartEntry<? extends EntityModelController<? extends class_1309>> partEntry) {
        class_1309 livingEntity = partEntry.getPart().getEntity();
        // The entity goes along with the stack because elapsed time is measured against the
        // entity's own world time.
        return describeBladeState(livingEntity.method_6047(), livingEntity);
    }

    /**
     * 与 {@link #getBladeStateName(ModelPartEntry)} 相同，但直接从持有实体的对象中取得实体。
     *
     * @param bindingEntry 持有实体的对象。
     * @return 状态描述文本，如果物品不是斩魄刀则返回空字符串。
     */
    static String getBladeStateNameFromEntity(EntityHolder<? extends class_1309> bindingEntry) {
        class_1309 livingEntity = bindingEntry.getEntity();
        return describeBladeState(livingEntity.method_6047(), livingEntity);
    }

    /**
     * 根据事件标识触发动画播放，优先尝试带 "slashblade:" 命名空间的资源。
     * <p>
     * 如果首选标识可以在部位动画映射中找到，就使用它；否则使用原名称播放。
     * </p>
     *
     * @param partEntry 模型部位条目，提供动画播放方法。
     * @param event     原始动画事件标识。
     * @param loopMode  播放时使用的循环模式。
     * @return 总是返回 {@link FlowControl#CONTINUE}。
     */
    static FlowControl applyBladeEvent(ModelPartEntry<? extends EntityModelController<? extends class_1309>> partEntry, String event, AnimationLoopMode loopMode) {
        String namespacedEvent = "slashblade:" + event;
        // The lookup uses the part while playback goes through the layer. When the namespaced id
        // has no animation, the raw event is played even if it has none either.
        boolean hasNamespacedAnimation = partEntry.getPart().findAnimation(namespacedEvent) != null;
        return hasNamespacedAnimation ? dispatchBladeEvent(partEntry, namespacedEvent, loopMode) : dispatchBladeEvent(partEntry, event, loopMode);
    }

    @NotNull
    private static String describeBladeState(class_1799 itemStack, class_1309 livingEntity) {
        // Non-blade stacks and stacks without blade state both yield an empty string, never null.
        if (!SlashBladeCompat.isSlashBlade(itemStack)) {
            return "";
        }

        return CapabilitySlashBlade.BLADESTATE.maybeGet(itemStack)
                .map(stateComponent -> {
                    // 游戏刻差值换算为毫秒
                    long actionElapsedTime = (livingEntity.method_37908().method_8510() - stateComponent.getLastActionTime()) * 50L;
                    // Example: world time 120 and last action 100 give 20 ticks, so 1000 ms. A
                    // last action later than world time gives a negative value.
                    return BladeStateFormatter.format(stateComponent, actionElapsedTime, livingEntity);
                })
                .orElse("");
    }

    @NotNull
    private static FlowControl dispatchBladeEvent(ModelPartEntry<?> modelPartEntry, String event, AnimationLoopMode animationLoopMode) {
        // Always CONTINUE, whatever play does with the id.
        modelPartEntry.getLayer().play(event, animationLoopMode);
        return FlowControl.CONTINUE;
    }
}
