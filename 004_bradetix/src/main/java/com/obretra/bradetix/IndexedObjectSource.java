/*
 * Supplies an object for an integer index through one method.
 */
package com.obretra.bradetix;

public interface IndexedObjectSource {

    Object get(int i);
}
