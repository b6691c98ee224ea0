/*
 * Single-method contract for anything that can be told to update.
 */
package com.obretra.bradetix;

public interface Updatable {
    void update();
}
