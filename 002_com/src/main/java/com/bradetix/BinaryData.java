/*
 * Base for objects that expose their content as a byte array.
 */
package com.bradetix;

public abstract class BinaryData {
    public abstract byte[] getBytes();
}
