/*
 * Contract for a named source that reports whether it is enabled and an integer limit.
 */
package com.obretra.bradetix;

public interface ValueProvider {
    boolean isEnabled();

    int getLimit();

    String getName();
}
