/*
 * Looks up an object by property name. NULL_PROVIDER answers null for every name.
 */
package com.obretra.bradetix;

public interface PropertyProvider {
    public static final PropertyProvider NULL_PROVIDER = name -> null;

    public Object getProperty(String name);
}
