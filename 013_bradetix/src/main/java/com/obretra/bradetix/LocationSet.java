/*
 * Holds a set of ResourceLocations for a capability and converts it to and from a ListNBT of
 * string tags. Storage only forwards the capability's NBT writes and reads to toNBT and fromNBT.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.nbt.INBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.StringNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;

public class LocationSet {
    /**
     * Duplicates collapse, and toNBT writes in hash-set order, not insertion order.
     */
    private Set<ResourceLocation> locations = Sets.newHashSet();

    public void addLocation(ResourceLocation location) {
        this.locations.add(location);
    }

    public void copyFrom(LocationSet o) {
        // Shares the other object's set instead of copying it, so later edits through either
        // object show in both.
        this.locations = o.locations;
    }

    public void removeLocation(ResourceLocation location) {
        this.locations.remove(location);
    }

    public boolean containsLocation(ResourceLocation location) {
        return this.locations.contains(location);
    }

    public Set<ResourceLocation> getLocations() {
        // Returns the live set, so a caller's changes alter this object.
        return this.locations;
    }

    public void setLocations(Set<ResourceLocation> set) {
        this.locations = set;
    }

    public void clearLocations() {
        this.locations.clear();
    }

    public ListNBT toNBT() {
        ListNBT nbt = new ListNBT();
        for (ResourceLocation location : this.locations) {
            nbt.add(StringNBT.func_229705_a_(location.toString()));
        }
        return nbt;
    }

    public void fromNBT(ListNBT nbt) {
        // Clearing first makes the read replace the contents. If copyFrom or setLocations left the
        // set shared, its other holder sees this too.
        this.locations.clear();
        for (INBT inbt : nbt) {
            this.locations.add(new ResourceLocation(inbt.func_150285_a_()));
        }
    }

    public static class Storage implements Capability.IStorage<LocationSet> {
        @Nullable
        @Override
        public INBT writeNBT(Capability<LocationSet> capability, LocationSet o, Direction direction) {
            return o.toNBT();
        }

        @Override
        public void readNBT(Capability<LocationSet> capability, LocationSet o, Direction direction, INBT inbt) {
            // A tag that is not a ListNBT makes this cast throw ClassCastException.
            o.fromNBT((ListNBT) inbt);
        }
    }
}
