/*
 * Pairs a fixed int key with an int-to-float map presized to the given capacity.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

public class KeyedFloatMap {
    public final int key;

    public final Int2FloatOpenHashMap weights;

    public KeyedFloatMap(int key, int size) {
        this.key = key;
        this.weights = new Int2FloatOpenHashMap(size);
    }
}
