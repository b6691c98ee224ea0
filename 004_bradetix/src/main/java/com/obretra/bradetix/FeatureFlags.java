/*
 * Two global boolean arrays of 349 and 8 entries; volatile covers only the array references, not
 * writes to their elements.
 */
package com.obretra.bradetix;

/**
 * Shared boolean state arrays.
 */
public class FeatureFlags {

    public static volatile boolean[] featureFlags = new boolean[0x15d];

    public static volatile boolean[] pendingFlags = new boolean[8];
}
