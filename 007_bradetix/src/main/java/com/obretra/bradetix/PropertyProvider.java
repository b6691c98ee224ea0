/*
 * Looks up a named property; EMPTY answers null for every name.
 */
package com.obretra.bradetix;

public interface PropertyProvider {
    public static final PropertyProvider EMPTY = str -> null;

    Object getProperty(String str);
}
