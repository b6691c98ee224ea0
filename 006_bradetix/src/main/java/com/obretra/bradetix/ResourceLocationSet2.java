/*
 * Keeps a mutable set of ResourceLocations and converts it to and from an NBT ListTag that holds
 * one string tag per location, so the set can be saved and restored.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Set;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public class ResourceLocationSet2 {
    private Set<ResourceLocation> locations = Sets.newHashSet();

    public void addLocation(ResourceLocation resourceLocation) {
        this.locations.add(resourceLocation);
    }

    public void copyFrom(ResourceLocationSet2 resourceLocationSet) {
        // Shares the other instance's set rather than copying it, so later adds, removes or clears
        // through either object affect both.
        this.locations = resourceLocationSet.locations;
    }

    public void removeLocation(ResourceLocation resourceLocation) {
        this.locations.remove(resourceLocation);
    }

    public boolean containsLocation(ResourceLocation resourceLocation) {
        return this.locations.contains(resourceLocation);
    }

    public Set<ResourceLocation> getLocations() {
        return this.locations;
    }

    public void setLocations(Set<ResourceLocation> locations) {
        this.locations = locations;
    }

    public void clear() {
        this.locations.clear();
    }

    public ListTag saveToTag() {
        ListTag listTag = new ListTag();
        for (ResourceLocation resourceLocation : this.locations) {
            // Entries follow the hash set's iteration order, which is unspecified.
            listTag.add(StringTag.m_129297_(resourceLocation.toString()));
        }
        return listTag;
    }

    public void loadFromTag(ListTag listTag) {
        // Clears first so the set holds only the tag's entries, and duplicate strings in the list
        // collapse into one location.
        this.locations.clear();
        Iterator<Tag> it = listTag.iterator();
        while (it.hasNext()) {
            this.locations.add(new ResourceLocation(it.next().m_7916_()));
        }
    }
}
