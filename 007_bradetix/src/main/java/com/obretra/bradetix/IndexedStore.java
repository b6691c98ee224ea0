/*
 * Stores and reads untyped values by integer index.
 */
package com.obretra.bradetix;

public interface IndexedStore {
    Object get(int idx);

    void set(int idx, Object data);
}
