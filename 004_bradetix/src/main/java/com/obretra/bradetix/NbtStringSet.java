/*
 * Mutable set of strings that can be written to, and read from, an NBT list of string tags.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;

public class NbtStringSet {

    private Set<String> values = Sets.newHashSet();

    public void addValue(String value) {
        this.values.add(value);
    }

    public void copyFrom(NbtStringSet other) {
        // Shares the other object's set instead of copying it, so later adds and removes on either
        // object affect both.
        this.values = other.values;
    }

    public void removeValue(String value) {
        this.values.remove(value);
    }

    public boolean containsValue(String value) {
        return this.values.contains(value);
    }

    public Set<String> getValues() {
        return this.values;
    }

    public void setValues(Set<String> values) {
        this.values = values;
    }

    public void clearValues() {
        this.values.clear();
    }

    public class_2499 toNbt() {
        class_2499 listTag = new class_2499();
        // Tags follow HashSet iteration order, not insertion order.
        for (String str : this.values) {
            listTag.add(class_2519.method_23256(str));
        }
        return listTag;
    }

    public void fromNbt(class_2499 listTag) {
        // Clears first, so afterwards the set holds only the list's strings. Duplicates in the
        // list collapse to one entry.
        this.values.clear();
        for (class_2520 tag : listTag) {
            this.values.add(tag.method_10714());
        }
    }
}
