/*
 * Declares a single no-argument tick callback that returns nothing.
 */
package com.obretra.bradetix;

public interface Tickable {
    void tick();
}
