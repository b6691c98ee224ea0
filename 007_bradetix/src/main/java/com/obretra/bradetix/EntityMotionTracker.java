package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Progress and tick values only move forward, and the seen-ID set lasts for a single tick.
 */
public class EntityMotionTracker<T extends Entity> {
    protected T entity;

    /**
     * 一个整数集合，用于跟踪已经处理过的 ID。
     * <p>
     * 每次标记一个 ID 时，它被添加到此集合中，如果该 ID 尚未被标记。
     * 如果该 ID 已经标记，再次标记会失败。
     */
    private final IntOpenHashSet seenIds;

    /**
     * 表示 tick 计数。
     */
    private int tickCount;

    /**
     * 上一次记录的位置。
     */
    private Vec3 lastPosition;

    /**
     * 物体的速度向量。
     */
    private Vec3 velocity = Vec3.ZERO;

    /**
     * 物体的标签。
     */
    private String label;

    /**
     * 最大进度值，用于存储记录的最大进度。
     */
    protected float maxProgress;

    /**
     * 用于表示当前进度与最大进度之间的差值。
     */
    protected float progressOffset;

    public EntityMotionTracker(T entity) {
        this.entity = entity;
        this.seenIds = new IntOpenHashSet();
    }

    /**
     * 重置状态，将所有属性恢复到默认值。
     */
    public void reset() {
        // Needed before reuse, because advance ignores values that do not increase. After a reset,
        // the first progress step records a position but leaves velocity at zero.
        seenIds.clear();
        tickCount = 0;
        lastPosition = null;
        velocity = Vec3.ZERO;
        label = null;
        maxProgress = 0.0f;
        progressOffset = 0.0f;
    }

    /**
     * 推进对象的动画。
     *
     * @param newTickCount  新的 tick 计数。
     * @param newProgress   新的进度。
     * @param partialTick   部分 tick。
     */
    final void advance(int newTickCount, float newProgress, float partialTick) {
        // 如果新的 tick 计数大于当前的 tick 计数，则更新
        if (tickCount < newTickCount) {
            // Equal or lower tick counts are ignored. The callback runs before the field is
            // overwritten, so it still sees the old count.
            onTickChanged(newTickCount, tickCount);
            tickCount = newTickCount;
        }

        // 如果新的进度大于当前的进度，则更新
        if (maxProgress < newProgress) {
            // Runs before maxProgress changes, so the callback gets the previous value. For
            // example, 1.5 after 1.0 gives an offset of 0.5.
            onProgressChanged(newProgress, maxProgress, partialTick);
            maxProgress = newProgress;
        }
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }

    /**
     * 当进度增加时调用，通知子类进度变化事件。
     *
     * @param newProgress   新的进度。
     * @param previousProgress 先前的进度。
     * @param partialTick   部分 tick。
     */
    protected void onProgressChanged(float newProgress, float previousProgress, float partialTick) {
        progressOffset = newProgress - previousProgress;
        updatePosition(partialTick);
        // The label only survives until the next progress increase.
        label = null;
    }

    /**
     * 当 tick 计数发生变化时，清空已处理的 ID 集合。
     *
     * @param newTickCount  新的 tick 计数。
     * @param previousTickCount  先前的 tick 计数。
     */
    protected void onTickChanged(int newTickCount, int previousTickCount) {
        // IDs are forgotten when the tick advances, so markSeen succeeds once per ID per tick.
        seenIds.clear();
    }

    /**
     * 更新物体的位置信息，并计算速度。
     *
     * @param partialTick 部分 tick 时间。
     */
    private void updatePosition(float partialTick) {
        // 根据插值计算新的位置
        Vec3 currentPosition = new Vec3(
                Mth.lerp(partialTick, entity.xo, entity.getX()),
                Mth.lerp(partialTick, entity.yo, entity.getY()),
                Mth.lerp(partialTick, entity.zo, entity.getZ())
        );

        // 如果之前的位置不为空，则计算速度
        if (lastPosition != null) {
            // Velocity is the displacement between two progress steps, not per tick. It stays zero
            // until a previous position exists.
            velocity = currentPosition.subtract(lastPosition);
        }

        // 更新上一次的位置
        lastPosition = currentPosition;
    }

    /**
     * 尝试标记一个 ID 为已处理。
     *
     * @param id ID。
     * @return 如果 ID 成功标记，则返回 true；否则返回 false，表示该 ID 已经被标记。
     */
    public boolean markSeen(int id) {
        // Returns false for an ID already marked in this tick.
        return seenIds.add(id);
    }

    /**
     * 检查一个 ID 是否已经标记为已处理。
     *
     * @param id ID。
     * @return 如果 ID 已经标记为已处理，则返回 true；否则返回 false。
     */
    public boolean hasSeen(int id) {
        return seenIds.contains(id);
    }

    /**
     * 获取物体的速度向量。
     *
     * @return 速度向量。
     */
    public Vec3 getVelocity() {
        return velocity;
    }

    /**
     * 获取当前标签。
     *
     * @return 标签，如果没有设置标签，则返回 null。
     */
    @Nullable
    public String getLabel() {
        return label;
    }

    /**
     * 设置标签。
     *
     * @param label 标签。
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public float getProgressOffset() {
        return progressOffset;
    }
}
