/*
 * Declares get and set of untyped objects by integer slot.
 */
package com.obretra.bradetix;

public interface SlotStorage {
    Object get(int i);

    void set(int i, Object obj);
}
