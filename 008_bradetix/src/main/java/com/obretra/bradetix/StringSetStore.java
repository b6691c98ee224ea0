/*
 * Holds a mutable set of strings and converts it to and from a class_2499 list of string tags.
 * Calling copyFrom, setValues or getValues shares the set by reference rather than copying it.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Set;

import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;

public class StringSetStore implements OwnedModelsCapability, StarredModelsCapability {

    private Set<String> values = Sets.newHashSet();

    public void add(String str) {
        this.values.add(str);
    }

    public void copyFrom(StringSetStore tag) {
        // After this call both stores hold one set, so a clear or fromNbt on either store empties
        // both.
        this.values = tag.values;
    }

    public void remove(String str) {
        this.values.remove(str);
    }

    public boolean contains(String str) {
        return this.values.contains(str);
    }

    public Set<String> getValues() {
        return this.values;
    }

    public void setValues(Set<String> set) {
        this.values = set;
    }

    public void clear() {
        this.values.clear();
    }

    public class_2499 toNbt() {
        class_2499 listNBT = new class_2499();
        Iterator<String> it = this.values.iterator();
        while (it.hasNext()) {
            listNBT.add(class_2519.method_23256(it.next()));
        }
        return listNBT;
    }

    public void fromNbt(class_2499 listNBT) {
        // The existing entries are cleared first, so the set ends up holding only the method_10714
        // strings of the list's elements, with duplicates collapsed.
        this.values.clear();
        for (class_2520 nbt : listNBT) {
            this.values.add(nbt.method_10714());
        }
    }

    /**
     * The Forge 1.20 form (011): the model names a server player owns or starred.
     */
    @Override
    public Set<String> getModels() {
        return this.values;
    }
}
