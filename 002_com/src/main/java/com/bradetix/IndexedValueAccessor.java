package com.bradetix;

/**
 * Reads and writes values by integer index.
 */
public interface IndexedValueAccessor {
    /**
     * The interface fixes no index range or value type.
     */
    Object get(int index);

    void set(int index, Object value);
}
