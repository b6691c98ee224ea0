package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

/**
 * 分段曲线类
 * 实现了Curve接口，用于表示由多个线性段组成的曲线
 */
public class PiecewiseCurve implements Curve {
    private final List<Segment> segments;

    private final KeyframeSequence<Segment> segmentIndex;

    /**
     * 构造函数 - 通过时间戳和值数组创建分段曲线
     * @param timestamps 时间戳数组，定义曲线上各点的时间位置
     * @param values 值数组，定义曲线上各点的值
     * @throws ArrayIndexOutOfBoundsException 如果值数组比时间戳数组短
     */
    public PiecewiseCurve(float[] timestamps, float[] values) {
        // One timestamp gives zero segments. Each point after the first closes one segment, so
        // values must be at least as long as timestamps.
        ReferenceArrayList changeableSegments = new ReferenceArrayList(timestamps.length - 1);
        for (int i = 0; i < timestamps.length - 1; i++) {
            // 创建分段，时间乘以20，值取为 1 - 值
            changeableSegments.add(new Segment(timestamps[i] * 20.0f, timestamps[i + 1] * 20.0f, 1.0f - values[i], 1.0f - values[i + 1]));
        }
        // 创建分段序列索引，使用分段结束时间作为索引时间
        this.segments = changeableSegments;
        // The index is keyed by each segment's end time.
        this.segmentIndex = new KeyframeSequence<>(segments, 0.0f, o -> o.end);
    }

    /**
     * 私有构造函数 - 通过分段列表创建曲线
     * @param segments 预定义的分段列表
     */
    private PiecewiseCurve(List<Segment> segments) {
        this.segments = segments;
        // 创建分段序列索引，使用分段结束时间作为索引时间
        this.segmentIndex = new KeyframeSequence<>(segments, 0.0f, o -> o.end);
    }

    /**
     * 评估指定输入值的曲线值
     * 查找输入值所在的分段，并根据分段内的线性插值计算结果
     * 
     * @param input 输入值（通常是时间）
     * @return 输入值对应的曲线值
     */
    @Override
    public float evaluate(float input) {
        // 获取指定输入值所在的分段
        Segment segment = segmentIndex.valueAt(input);

        // 若输入值小于等于分段起始值，返回分段起始值
        if (input <= segment.start) {
            // An input at or before the segment start, including before the first segment, clamps
            // to the start value.
            return segment.startValue;
        }
        // 若输入值大于等于分段结束值，返回分段结束值
        if (input >= segment.end) {
            // The end value is rebuilt from start plus delta, because Segment does not store it.
            return segment.startValue + segment.valueDelta;
        }
        // 否则，计算分段内的线性插值结果
        float t = (input - segment.start) / segment.length;
        return segment.startValue + segment.valueDelta * t;
    }

    /**
     * 获取曲线的最大输入值
     * @return 曲线的最大输入值（时间）
     */
    @Override
    public float getMaxInput() {
        return segmentIndex.getMaxTime();
    }

    /**
     * 创建当前曲线的副本
     * @return 当前曲线的副本
     */
    public PiecewiseCurve copy() {
        // The copy shares the same segment list. This class never changes the list after
        // construction, and Segment fields are final.
        return new PiecewiseCurve(segments);
    }

    /**
     * 复制当前曲线
     * 实现Curve接口的方法
     * @return 当前曲线的副本
     */
    @Override
    public Curve duplicate() {
        return copy();
    }

    /**
     * 分段类
     * 表示曲线中的一个线性段
     */
    private static class Segment {
        /** 分段的起始时间 */
        public final float start;

        /** 分段的长度（结束时间 - 起始时间） */
        public final float length;

        /** 分段的结束时间 */
        public final float end;

        /** 分段的起始值 */
        public final float startValue;

        /** 分段内值的变化量（结束值 - 起始值） */
        public final float valueDelta;

        /**
         * 构造函数
         * @param start 分段的起始时间
         * @param end 分段的结束时间
         * @param startValue 分段的起始值
         * @param endValue 分段的结束值
         */
        public Segment(float start, float end, float startValue, float endValue) {
            this.start = start;
            this.length = end - start;
            this.end = end;
            this.startValue = startValue;
            this.valueDelta = endValue - startValue;
        }
    }
}
