package com.obretra.bradetix;

/**
 * 基于时间的计时类
 * 根据游戏tick计算时间进度，20个tick为一秒
 */
public class TickTiming implements Timing {
    /** 总持续时长（以tick为单位） */
    private final float duration;

    /**
     * 构造函数
     * 
     * @param seconds 持续时间（秒）
     */
    public TickTiming(float seconds) {
        this.duration = seconds * 20.0F; // 将秒转换为tick（20tick = 1秒）
    }

    /**
     * 获取当前进度比例
     * 
     * @param elapsedTime 已经过的时间（以tick为单位）
     * @return 已过时间与总时长之比，总时长为0时返回1.0
     */
    @Override
    public float getProgress(float elapsedTime) {
        // Zero duration counts as finished instead of dividing by zero. Progress is not clamped:
        // 90 elapsed ticks over 60 gives 1.5.
        return this.duration != 0.0f ? elapsedTime / this.duration : 1.0f;
    }

    /**
     * 获取总持续时长
     * 
     * @return 持续时长（以tick为单位）
     */
    @Override
    public float getDuration() {
        return this.duration;
    }
}
