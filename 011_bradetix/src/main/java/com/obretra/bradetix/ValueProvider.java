/*
 * Produces a value from a ValueWrapper, either as a double or as an object.
 */
package com.obretra.bradetix;

public interface ValueProvider {

    double evaluateDouble(ValueWrapper<?> wrapper);

    Object evaluateObject(ValueWrapper<?> wrapper) throws Exception;
}
