/*
 * Reads and writes untyped values by integer index, with no declared bounds.
 */
package com.obretra.bradetix;

public interface SlotStorage {
    Object getValue(int index);
    void setValue(int index, Object value);
}
