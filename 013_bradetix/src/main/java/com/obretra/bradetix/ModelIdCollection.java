/*
 * Keeps a mutable set of resource locations and turns it into an NBT list with one string per
 * location, and back again. The nested Storage class passes these conversions to Forge's
 * capability system to save and load the collection. Loading clears the set before adding, so it
 * replaces the contents rather than merging.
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

public class ModelIdCollection
{

    /**
     * Being a hash set, adding a location twice keeps one entry, and iteration order (and so NBT
     * order) is not fixed.
     */
    private Set<ResourceLocation> locations = Sets.newHashSet();


    public void addLocation(ResourceLocation resourceLocation)
    {
        locations.add(resourceLocation);
    }


    // Shares the other collection's set rather than copying its contents
    public void copyFrom(ModelIdCollection other)
    {
        locations = other.locations;
    }


    public void removeLocation(ResourceLocation resourceLocation)
    {
        locations.remove(resourceLocation);
    }


    public boolean containsLocation(ResourceLocation resourceLocation)
    {
        return locations.contains(resourceLocation);
    }


    /**
     * Returns the live set rather than a copy, so changes made through it alter this collection.
     */
    public Set<ResourceLocation> getLocations()
    {
        return locations;
    }


    public void setLocations(Set<ResourceLocation> locations)
    {
        this.locations = locations;
    }


    public void clear()
    {
        locations.clear();
    }


    public ListNBT toNBT()
    {
        ListNBT listTag = new ListNBT();
        for (ResourceLocation resourceLocation : locations)
        {
            // Each location is stored as its toString form, namespace:path.
            listTag.add(StringNBT.func_229705_a_(resourceLocation.toString()));
        }
        return listTag;
    }


    public void fromNBT(ListNBT listTag)
    {
        // Clearing first means an empty list leaves the collection empty.
        locations.clear();
        for (INBT inbt : listTag)
        {
            // Builds a ResourceLocation from each element's string, the reverse of toNBT.
            locations.add(new ResourceLocation(inbt.func_150285_a_()));
        }
    }


    public static class Storage implements Capability.IStorage<ModelIdCollection>
    {

        @Nullable
        @Override
        public INBT writeNBT(Capability<ModelIdCollection> capability, ModelIdCollection instance, Direction side)
        {
            return instance.toNBT();
        }


        @Override
        public void readNBT(Capability<ModelIdCollection> capability, ModelIdCollection instance, Direction side, INBT inbt)
        {
            // The cast expects the ListNBT that writeNBT produced; any other tag type throws
            // ClassCastException.
            instance.fromNBT((ListNBT) inbt);
        }


    }

}
