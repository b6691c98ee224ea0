package com.obretra.bradetix;

/**
 * TRANSITIONING is declared between RUNNING and STOPPED, and ordinal() follows that order.
 */
public enum PlaybackState {
    RUNNING,   // 运行中
    TRANSITIONING,   // 过渡
    STOPPED    // 停止
}
