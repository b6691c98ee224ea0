package com.obretra.bradetix;

/**
 * 动画阶段枚举
 * 定义动画循环的不同阶段
 */
public enum AnimationStage implements Named {
    /**
     * 初始动画阶段
     */
    INITIAL,
    /**
     * 重复动画阶段
     */
    REPEATED,
    /**
     * 特殊动画阶段
     */
    SPECIAL
}
