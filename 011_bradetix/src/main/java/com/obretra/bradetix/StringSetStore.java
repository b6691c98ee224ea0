/*
 * Wraps a mutable set of strings that can be saved to and loaded from an NBT ListTag, and loading
 * runs each entry through DefaultTexture.normalize.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public class StringSetStore {

    private Set<String> entries = Sets.newHashSet();

    public void add(String entry) {
        entries.add(entry);
    }

    public void copyFrom(StringSetStore store) {
        // Shares the other store's set rather than copying it, so later adds or removes through
        // either store show in both until one of them replaces its set.
        entries = store.entries;
    }

    public void remove(String entry) {
        entries.remove(entry);
    }

    public boolean contains(String entry) {
        return entries.contains(entry);
    }

    public Set<String> getEntries() {
        return entries;
    }

    public void setEntries(Set<String> entries) {
        this.entries = entries;
    }

    public void clear() {
        entries.clear();
    }

    public ListTag saveToTag() {
        ListTag listTag = new ListTag();
        for (String entry : entries) {
            listTag.add(StringTag.m_129297_(entry));
        }
        return listTag;
    }

    public void loadFromTag(ListTag listTag) {
        // Clears the current set before refilling, so a set shared through copyFrom or setEntries
        // is emptied too. The store then moves to a new normalized set, where names that normalize
        // alike collapse into one.
        entries.clear();
        for (Tag tag : listTag) {
            entries.add(tag.m_7916_());
        }
        entries = entries.stream().map(DefaultTexture::normalize).collect(Collectors.toSet());
    }
}
