/*
 * Declares one no-argument update method with no result for implementers to provide.
 */
package com.obretra.bradetix;

public interface Updatable {
    /**
     * 执行更新操作
     */
    void update();
}
