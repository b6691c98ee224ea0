/*
 * Groups keyframes into three public lists and reports the longest summed duration among them. The
 * lists can be supplied by the caller or start empty.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

/**
 * ElementGroups类表示一组关键帧的分组，包括主要、次要和第三级关键帧列表。
 * 提供了获取每组关键帧列表总长度的功能。
 */
public class ElementGroups<T extends Keyframe> {

    // 主要关键帧列表
    public List<T> primary;

    // 次要关键帧列表
    public List<T> secondary;

    // 第三级关键帧列表
    public List<T> tertiary;

    /**
     * 构造函数，初始化主要、次要和第三级关键帧列表。
     * @param primary 主要关键帧列表
     * @param secondary 次要关键帧列表
     * @param tertiary 第三级关键帧列表
     */
    public ElementGroups(List<T> primary, List<T> secondary, List<T> tertiary) {
        // The caller's lists are held by reference, so later changes the caller makes to them show
        // up here.
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * 默认构造函数，初始化主要、次要和第三级关键帧列表为空列表。
     */
    public ElementGroups() {
        // Each list starts empty, so maxGroupTotal on a fresh instance returns 0.
        this.primary = new ObjectArrayList<>();
        this.secondary = new ObjectArrayList<>();
        this.tertiary = new ObjectArrayList<>();
    }

    /**
     * 获取所有关键帧组中的最大总长度。
     * @return 关键帧组中的最大总长度
     */
    public double maxGroupTotal() {
        // Each group's total is the sum of its keyframe times, and the result is the largest of
        // the three totals. For example, primary times 1 and 2 (total 3) against a secondary time
        // of 5 give 5.
        double totalPrimary = 0, totalSecondary = 0, totalTertiary = 0;

        for (Keyframe primaryKeyframe : this.primary) {
            totalPrimary += primaryKeyframe.getTime();
        }

        for (Keyframe secondaryKeyframe : this.secondary) {
            totalSecondary += secondaryKeyframe.getTime();
        }

        for (Keyframe tertiaryKeyframe : this.tertiary) {
            totalTertiary += tertiaryKeyframe.getTime();
        }

        return Math.max(totalPrimary, Math.max(totalSecondary, totalTertiary));
    }
}
