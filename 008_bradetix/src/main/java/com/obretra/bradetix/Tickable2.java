/*
 * Contract for objects that are advanced by tick and also answer a boolean through method_4793.
 */
package com.obretra.bradetix;

public interface Tickable2 {

    void tick();

    boolean method_4793();
}
