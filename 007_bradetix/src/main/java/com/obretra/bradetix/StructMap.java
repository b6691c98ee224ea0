/*
 * Struct that stores values by int index in an IntKeyedMap. Depending on the shared flag, copy
 * either hands the same map to the new struct or duplicates it. toString prints each index by name
 * through BoneIdMapper.getName.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

public class StructMap implements Struct {
    private final IntKeyedMap<Object> values;
    private final boolean shared;

    public StructMap() {
        this(false);
    }

    /**
     * With shared true, a struct and its copies reference one map, so a set on any of them is
     * visible to all.
     */
    public StructMap(boolean shared) {
        this.values = new IntKeyedMap<>(4);
        this.shared = shared;
    }

    private StructMap(IntKeyedMap<Object> values) {
        this.values = values;
        // Copies are never shared themselves, so copying a copy of a shared struct duplicates the
        // map.
        this.shared = false;
    }

    @Override
    public Object get(int index) {
        return this.values.get(index);
    }

    @Override
    public void set(int index, Object value) {
        this.values.put(index, value);
    }

    @Override
    public Struct copy() {
        if (shared) {
            return new StructMap(this.values);
        } else {
            return new StructMap(new IntKeyedMap<Object>(this.values));
        }
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("struct{");
        boolean first = true;
        for (Int2ReferenceMap.Entry<Object> entry : this.values.int2ReferenceEntrySet()) {
            if (!first) {
                builder.append(", ");
            }

            first = false;
            // Null values print as the text null rather than failing on toString.
            builder.append(String.format(
                    "%s=%s", BoneIdMapper.getName(entry.getIntKey()),
                    entry.getValue() == null ? "null" : entry.getValue().toString()
            ));
        }

        builder.append("}");
        return builder.toString();
    }
}
