/*
 * A single-method interface for objects that expose a no-argument tick step.
 */
package com.obretra.bradetix;

public interface Tickable {
    void tick();
}
