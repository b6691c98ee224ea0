/*
 * Per-render state holding two free boolean flags and, only when lazy loading is enabled, a
 * SoundManager created on demand.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;

/**
 * 模型渲染状态。
 */
public class ModelRenderState {
    private final boolean lazyEnabled;

    /**
     * 如果对象渲染状态不需要懒加载，则为 null。
     */
    @Nullable
    private SoundManager cachedData;

    /**
     * 自定义状态 A。
     */
    private boolean flagA;

    /**
     * 自定义状态 B。
     */
    private boolean flagB;

    /**
     * 构造函数。
     *
     * @param lazyEnabled 是否启用懒加载。
     */
    public ModelRenderState(boolean lazyEnabled) {
        this.lazyEnabled = lazyEnabled;
    }

    public void setFlagA(boolean flagA) {
        this.flagA = flagA;
    }

    public void setFlagB(boolean flagB) {
        this.flagB = flagB;
    }

    public boolean isFlagA() {
        return flagA;
    }

    public boolean isFlagB() {
        return flagB;
    }

    @Nullable
    public SoundManager getData() {
        // The first call creates the SoundManager and later calls return that same instance; with
        // lazy loading off no instance is ever made.
        if (lazyEnabled) {
            if (this.cachedData == null) {
                this.cachedData = new SoundManager();
            }
            return this.cachedData;
        }
        return null;
    }
}
