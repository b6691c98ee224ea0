package com.obretra.bradetix;

/**
 * 可跳动接口
 *
 */
public interface Tickable {
    /**
     * With a single method, a lambda or method reference can implement it.
     */
    void tick();
}
