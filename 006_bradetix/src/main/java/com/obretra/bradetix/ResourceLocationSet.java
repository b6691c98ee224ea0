/*
 * Holds a mutable set of resource locations and saves it to or loads it from an NBT list of string
 * tags. Insertion order is not kept.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

/**
 * Set wrapper of {@link ResourceLocation}.
 */
public class ResourceLocationSet {
    private Set<ResourceLocation> locations = Sets.newHashSet();

    public void add(ResourceLocation resourceLocation) {
        this.locations.add(resourceLocation);
    }

    public void assignFrom(ResourceLocationSet o) {
        // Shares the other set instead of copying it, so later changes through either holder show
        // in both.
        this.locations = o.locations;
    }

    public void remove(ResourceLocation resourceLocation) {
        this.locations.remove(resourceLocation);
    }

    public boolean contains(ResourceLocation resourceLocation) {
        return this.locations.contains(resourceLocation);
    }

    public Set<ResourceLocation> getLocations() {
        // Returns the live set, so callers' changes alter this holder.
        return this.locations;
    }

    public void setLocations(Set<ResourceLocation> set) {
        this.locations = set;
    }

    public void clear() {
        this.locations.clear();
    }

    public ListTag toTag() {
        ListTag list = new ListTag();
        for (ResourceLocation location : this.locations) {
            // Each location is stored as its full string form, namespace and path.
            list.add(StringTag.m_129297_(location.toString()));
        }
        return list;
    }

    public void loadFromTag(ListTag list) {
        // Clearing first makes loading a replacement rather than a merge. It also empties any
        // holder sharing this set through assignFrom or setLocations.
        this.locations.clear();
        for (Tag tag : list) {
            this.locations.add(new ResourceLocation(tag.m_7916_()));
        }
    }
}
