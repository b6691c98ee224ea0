package com.obretra.bradetix;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.ListNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class ModelCapabilityProvider implements ICapabilitySerializable<ListNBT> {

    @CapabilityInject(LocationSet.class)
    public static Capability<LocationSet> CAPABILITY = null;

    /**
     * The Forge 1.19 form (006): the shared key of its model set (the same role as LocationSet, in that
     * version's names); the set is created only when it is asked for.
     */
    public static Capability<ResourceLocationSet2> CAPABILITY2 = net.minecraftforge.common.capabilities.CapabilityManager.get(
            new net.minecraftforge.common.capabilities.CapabilityToken<ResourceLocationSet2>() {
            });

    // Forge 1.16 injects CAPABILITY; the Forge 1.19 form has none.
    private LocationSet instance = CAPABILITY == null ? null : CAPABILITY.getDefaultInstance();

    private ResourceLocationSet2 data = null;

    @Nonnull
    @ClientOnly
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap == CAPABILITY) {
            return LazyOptional.of(this::getInstance).cast();
        }
        if (cap == CAPABILITY2) {
            return LazyOptional.of(this::getData).cast();
        }
        return LazyOptional.empty();
    }

    @Nonnull
    @ClientOnly
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap) {
        return getCapability(cap, null);
    }

    @Nonnull
    private ResourceLocationSet2 getData() {
        // Created on first use, so reads and saves never see null.
        if (this.data == null) {
            this.data = new ResourceLocationSet2();
        }
        return this.data;
    }

    @Nonnull
    private LocationSet getInstance() {
        if (instance == null) {
            instance = new LocationSet();
        }
        return instance;
    }

    @ClientOnly
    @Override
    public void deserializeNBT(ListNBT nbt) {
        getInstance().fromNBT(nbt);
    }

    @ClientOnly
    @Override
    public ListNBT serializeNBT() {
        return getInstance().toNBT();
    }

    /**
     * The location of the model the data draws (its main file), under which the model cache keeps it.
     */
    public static ResourceLocation getModelLocation(PlayerModelData modelData) {
        return modelData.getLocation();
    }
}
