/*
 * A read-only view of a looping flag, a count and a name.
 */
package com.obretra.bradetix;

public interface SpawnArguments {
    boolean isLooping();

    int getCount();

    String getName();
}
