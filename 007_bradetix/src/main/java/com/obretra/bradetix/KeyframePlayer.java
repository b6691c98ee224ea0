/*
 * Steps through weight-ordered keyframes and applies each keyframe's channels to an entity
 * variable. A cursor keeps the playback position, so successive playUntil calls resume where the
 * last one stopped, playAll applies everything left, and reset rewinds to the start. Each play
 * call sets the target state's active flag for its duration and clears it when done.
 */
package com.obretra.bradetix;

import java.util.List;

/**
 * 关键帧动画播放器
 *
 * <p>负责管理和播放一系列带权重的动画关键帧,每个关键帧包含多个动画通道
 *
 * <p>关键帧按权重值进行排序，权重值代表播放位置
 */
public class KeyframePlayer {
    /**
     * 关键帧列表，存储按权重排序的动画帧数据
     *
     * <p>每个关键帧包含一个权重值和对应的动画通道数组
     */
    private final List<WeightedValue<AnimationChannel[]>> keyframes;

    /**
     * 当前播放位置的游标，指向下一个要播放的关键帧索引
     */
    private int cursor = 0;

    /**
     * 构造函数，初始化关键帧播放器
     *
     * <p>创建关键帧播放器实例，并初始化内部的关键帧列表和播放游标
     * @param keyframes 按权重排序的关键帧列表
     */
    public KeyframePlayer(List<WeightedValue<AnimationChannel[]>> keyframes) {
        this.keyframes = keyframes;
    }

    /**
     * 应用动画通道到指定的实体变量
     *
     * <p>遍历所有动画通道并依次应用到目标实体变量上
     * @param target   目标实体变量
     * @param channels 要应用的动画通道数组
     */
    private void applyChannels(EntityVariable<?> target, AnimationChannel[] channels) {
        for (AnimationChannel animationChannel : channels) {
            animationChannel.apply(target);
        }
    }

    /**
     * 播放动画直到指定权重值
     * @param target        目标实体变量，包含实体包装器
     * @param weight        目标权重值，到达此值时停止播放
     * @param shouldTransit 播放期间设置到目标状态上的标志
     */
    public void playUntil(EntityVariable<EntityWrapper<?>> target, float weight, boolean shouldTransit) {
        target.getState().setActive(shouldTransit);
        while (!isFinished()) {
            WeightedValue<AnimationChannel[]> weightedValue = this.keyframes.get(cursor);
            // A keyframe whose weight equals the target is still applied. The first one strictly
            // above the target stops the loop and stays under the cursor for the next call.
            // Example: with weights 0, 0.5 and 1 and a target of 0.5, the first two are applied
            // and the cursor ends at 2.
            if (weightedValue.getWeight() > weight) {
                break;
            }
            applyChannels(target, weightedValue.getValue());
            this.cursor++;
        }
        target.getState().setActive(false);
    }

    /**
     * 播放所有剩余的动画关键帧
     *
     * <p>从当前位置开始播放到列表末尾
     * @param target 目标实体变量，包含实体包装器
     * @param active 标识是否激活状态
     */
    public void playAll(EntityVariable<EntityWrapper<?>> target, boolean active) {
        target.getState().setActive(active);
        for (int i = this.cursor; i < this.keyframes.size(); i++) {
            applyChannels(target, this.keyframes.get(i).getValue());
        }
        target.getState().setActive(false);
        // Moving the cursor to the end makes isFinished true, so later playUntil calls apply
        // nothing until reset.
        this.cursor = this.keyframes.size();
    }

    /**
     * 检查动画播放是否已完成
     * @return 如果游标位置已到达或超过列表长度则返回true，否则返回false
     */
    public boolean isFinished() {
        return this.cursor >= this.keyframes.size();
    }

    /**
     * 重置动画播放器到初始状态
     */
    public void reset() {
        this.cursor = 0;
    }
}
