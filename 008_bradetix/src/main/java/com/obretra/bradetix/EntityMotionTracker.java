/*
 * Tracks one entity across game ticks. Each update first clears the set of visited ids whenever
 * the tick advances. Then, only when progress rises above the highest value seen so far, it
 * records the increase, samples an interpolated position and clears the tag. Position change is
 * therefore measured between successive progress increases, not between ticks. Callers mark ids
 * and set a tag between updates, and reset returns every field to its starting value.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;

public class EntityMotionTracker<T extends class_1297> {
    // 追踪的实体
    protected T entity;

    // 已访问的ID集合
    private final IntOpenHashSet visitedIds;

    // 上次更新的游戏刻
    private int lastTick;

    // 上次记录的实体位置，用于计算位移变化
    private class_243 lastPos;

    // 实体位置变化量，初始为零
    private class_243 deltaPos = class_243.field_1353;

    // 标签，每次进度更新时被清空
    private String tag;

    // 进度的最大值
    protected float maxProgress;

    // 上一次进度更新与当前进度的差异值
    protected float progressDelta;

    public EntityMotionTracker(T entity) {
        this.entity = entity;
        visitedIds = new IntOpenHashSet();  // 初始化访问ID集合
    }

    // 重置所有状态变量，以便重新从0开始计算
    public void reset() {
        visitedIds.clear();  // 清空已访问的ID
        // With lastTick back at 0, the next update with any positive tick clears the visited ids
        // again.
        lastTick = 0;  // 重置上次游戏刻
        lastPos = null;  // 清空上次位置
        deltaPos = class_243.field_1353;  // 重置位移变化量
        tag = null;  // 清空标签
        maxProgress = 0.0F;  // 重置最大进度
        progressDelta = 0.0F;  // 清空进度变化量
    }

    // 更新方法，处理实体的状态更新（如进度更新、位置变化等）
    final void update(int newTick, float newProgress, float tickDelta) {
        // 进入新的游戏刻时清除已访问的状态
        if (lastTick < newTick) {
            // Both the new and the previous tick are passed before lastTick is overwritten, so an
            // overriding clearVisited can see the gap between them.
            clearVisited(newTick, lastTick);  // 清除已访问的状态
            lastTick = newTick;  // 更新lastTick为当前的newTick
        }
        // 判断是否需要更新进度（仅当进度增加时）
        if (maxProgress < newProgress) {
            // The check is strictly greater, so equal or lower progress is ignored and the delta
            // stays positive. For example, with a max of 0.4, an update of 0.7 gives a delta of
            // 0.3 and a later 0.5 changes nothing. The max is raised only after updateProgress
            // runs, so updateProgress receives the old value as lastProgress.
            updateProgress(newProgress, maxProgress, tickDelta);
            maxProgress = newProgress;  // 更新最大进度
        }
    }

    // 设置要追踪的实体
    public void setEntity(T entity) {
        this.entity = entity;
    }

    // 更新进度并计算位置变化
    protected void updateProgress(float updatedProgress, float lastProgress, float tickDelta) {
        progressDelta = updatedProgress - lastProgress;  // 计算进度的变化量
        interpolatePosition(tickDelta);  // 计算并更新实体位置
        tag = null;  // 重置标签，清空上次的标签信息
    }

    // 清除已访问的状态信息
    protected void clearVisited(int newTick, int lastTick) {
        visitedIds.clear();
    }

    // 插值计算实体的位置变化，通过上一个位置和当前位置计算出实际的移动变化
    private void interpolatePosition(float tickDelta) {
        // 计算当前实体的位置，基于tickDelta进行插值计算
        class_243 currentPos = new class_243(
                class_3532.method_16436(tickDelta, entity.field_6014, entity.method_23317()),
                class_3532.method_16436(tickDelta, entity.field_6036, entity.method_23318()),
                class_3532.method_16436(tickDelta, entity.field_5969, entity.method_23321())
        );

        // 如果存在上一次位置记录，则计算位置变化（位移）
        if (lastPos != null) {
            // The first sample after construction or reset has no earlier position, so deltaPos
            // keeps its zero value until the second increase.
            deltaPos = currentPos.method_1020(lastPos);  // 位移变化
        }

        // 更新上次记录的位置为当前位置
        lastPos = currentPos;
    }

    // 将指定的ID标记为已访问
    public boolean markVisited(int id) {
        return visitedIds.add(id);  // 如果成功添加，返回true，否则返回false
    }

    // 判断指定的ID是否已被标记为已访问
    public boolean isVisited(int id) {
        return visitedIds.contains(id);  // 如果存在，返回true
    }

    // 获取实体的位置变化
    public class_243 getDeltaPos() {
        // Keeps the last computed displacement between progress increases; advancing the tick
        // alone does not clear it.
        return deltaPos;
    }

    // 获取当前设置的标签
    @Nullable
    public String getTag() {
        return tag;
    }

    // 设置标签
    public void setTag(String tag) {
        this.tag = tag;
    }

    // 获取进度变化量（用于判断进度的增量）
    public float getProgressDelta() {
        // Holds only the most recent increase; updates without a progress increase leave it
        // unchanged.
        return progressDelta;
    }
}
