/*
 * Equality key made of a name and a LoopType, where equals and hashCode both use just these two
 * fields.
 */
package com.obretra.bradetix;

import java.util.Objects;

/**
 * Both fields are public and mutable, so changing one while the key is in a hash map leaves it
 * under its old hash.
 */
public class CacheKey {
    public String name;
    public LoopType type;

    public CacheKey(String s, LoopType o) {
        this.name = s;
        this.type = o;
    }

    @Override
    @ClientOnly
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CacheKey)) {
            return false;
        }
        CacheKey o1 = (CacheKey) o;
        return o1.type == this.type && o1.name.equals(this.name);
    }

    @Override
    @ClientOnly
    public int hashCode() {
        return Objects.hash(this.name, this.type);
    }
}
