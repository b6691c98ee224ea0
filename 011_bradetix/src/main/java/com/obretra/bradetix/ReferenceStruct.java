/*
 * Struct backed by an int-keyed map, where get and set read and write that map directly. copy
 * either hands the same map to the new struct or copies it, and toString names each key through
 * IdRegistry.
 */
package com.obretra.bradetix;

public class ReferenceStruct implements Struct {
    private final boolean shared;
    private final IntKeyedStringMap<Object> entries;

    public ReferenceStruct() {
        this(false);
    }

    public ReferenceStruct(boolean shared) {
        this.entries = new IntKeyedStringMap<>();
        this.shared = shared;
    }

    /**
     * Used only by copy. The result is never shared itself, so copying the copy of a shared struct
     * still produces a separate map.
     */
    private ReferenceStruct(IntKeyedStringMap<Object> entries) {
        this.entries = entries;
        this.shared = false;
    }

    @Override
    public Object get(int key) {
        return entries.get(key);
    }

    @Override
    public void set(int key, Object value) {
        entries.put(key, value);
    }

    @Override
    public Struct copy() {
        // A shared struct passes its own map, so a set on either struct is seen through both.
        if (shared) {
            return new ReferenceStruct(entries);
        }

        // A non-shared copy gets its own map, so later set calls on either side stay apart.
        return new ReferenceStruct(new IntKeyedStringMap<>(entries));
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();

        result.append("struct{");

        boolean first = true;

        // Entries print in the map's iteration order, e.g. struct{a=1, b=null} for two keys named
        // a and b.
        for (var entry : entries.int2ReferenceEntrySet()) {
            if (!first) {
                result.append(", ");
            }

            first = false;

            result.append(String.format("%s=%s",
                    IdRegistry.getName(entry.getIntKey()),
                    entry.getValue() == null ? "null" : entry.getValue().toString()));
        }

        result.append("}");

        return result.toString();
    }
}
