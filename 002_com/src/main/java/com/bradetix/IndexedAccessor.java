/*
 * Reads and writes untyped values by integer position.
 */
package com.bradetix;

public interface IndexedAccessor {
    Object get(int index);
    void set(int index, Object value);
}
