/*
 * Gives read access to a value by its integer index.
 */
package com.bradetix;

public interface IndexedValueSource {
	Object get(int index);
}
