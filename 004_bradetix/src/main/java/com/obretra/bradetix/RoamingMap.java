/*
 * Stores model values as floats keyed by int id, behind the ModelTransform interface that reads
 * and writes plain Objects. Writes go through ValueConverter.asFloat, copy rebuilds every entry in
 * a RoamingFloatMapCopy, and toString prints each id by its IdRegistry name.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectSet;

public class RoamingMap implements ModelTransform {

    private final Int2FloatOpenHashMap values;

    public RoamingMap(Int2FloatOpenHashMap values) {
        // The given map is kept by reference, so changes made by its owner show up here.
        this.values = values;
    }

    @Override
    public Object get(int index) {
        // A missing key yields fastutil's default return value, boxed like any stored float.
        return values.get(index);
    }

    @Override
    public void put(int index, Object value) {
        values.put(index, ValueConverter.asFloat(value));
    }

    public void putAll(Int2FloatMap map) {
        values.putAll(map);
    }

    @Override
    public ModelTransform copy() {
        RoamingFloatMapCopy copy = new RoamingFloatMapCopy(true);
        ObjectSet<Int2FloatMap.Entry> entries = this.values.int2FloatEntrySet();
        for (Int2FloatMap.Entry entry : entries) {
            copy.put(entry.getIntKey(), Float.valueOf(entry.getFloatValue()));
        }
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("roaming{");
        boolean isFirst = true;
        ObjectSet<Int2FloatMap.Entry> entries = this.values.int2FloatEntrySet();
        for (Int2FloatMap.Entry entry : entries) {
            if (!isFirst) {
                builder.append(", ");
            }
            isFirst = false;
            // Each entry prints as name=value, joined by commas inside roaming{...}.
            builder.append(String.format("%s=%s", IdRegistry.getName(entry.getIntKey()), entry.getFloatValue()));
        }
        builder.append("}");
        return builder.toString();
    }
}
