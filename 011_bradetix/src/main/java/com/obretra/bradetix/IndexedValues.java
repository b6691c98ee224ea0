/*
 * Declares positional get and set access to untyped values, keyed by an integer index.
 */
package com.obretra.bradetix;

public interface IndexedValues {

    Object get(int i);

    void set(int i, Object obj);
}
