/*
 * Implements a Molang struct as a small int-keyed map whose keys are string ids, turned back into
 * names only when printed. The shared flag decides copying: copies of a shared struct reuse its
 * backing map, so writes through any of them are seen by all, while a non-shared struct copies its
 * map.
 */
package com.bradetix;

import com.obretra.bradetix.IntKeyedMap;

public class MolangStruct implements MolangStructure {

    private final IntKeyedMap<Object> map;
    private final boolean shared;

    public MolangStruct() {
        this(false);
    }

    public MolangStruct(boolean shared) {
        this.map = new IntKeyedMap<>(4);
        this.shared = shared;
    }

    /**
     * Used only by copy(). A copy of a shared struct points at the same map but is flagged
     * non-shared, so copying that copy detaches a new map.
     */
    private MolangStruct(IntKeyedMap<Object> map) {
        this.map = map;
        this.shared = false;
    }

    @Override
    public Object get(int idx) {
        return this.map.get(idx);
    }

    @Override
    public void put(int idx, Object value) {
        this.map.put(idx, value);
    }

    @Override
    public MolangStructure copy() {
        if (this.shared) {
            return new MolangStruct(this.map);
        } else {
            return new MolangStruct(new IntKeyedMap<>(this.map));
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("struct{");
        boolean isFirst = true;
        // Entries print as name=value joined by ", " in map iteration order, with null values
        // written as null.
        for (var entry : this.map.int2ReferenceEntrySet()) {
            if (!isFirst) {
                builder.append(", ");
            }
            isFirst = false;
            builder.append(String.format("%s=%s", StringIdRegistry.getName(entry.getIntKey()),
                    entry.getValue() == null ? "null" : entry.getValue().toString()));
        }
        builder.append("}");
        return builder.toString();
    }
}
