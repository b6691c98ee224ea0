package com.obretra.bradetix;

/**
 * 控制逻辑
 */
public enum FlowControl {

    /**
     * 继续执行
     */
    CONTINUE,

    /**
     * 停止执行
     */
    STOP,

    /**
     * 暂停执行
     */
    PAUSE
}
