/*
 * Holds a fixed count next to an int-keyed float hash map; the capacity only presizes the map and
 * has no tie to count.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

public class IndexedFloatMap
{
    public final int count;
    public final Int2FloatOpenHashMap valuesByIndex;

    public IndexedFloatMap(int countIn, int capacity)
    {
        count = countIn;
        valuesByIndex = new Int2FloatOpenHashMap(capacity);
    }
}
