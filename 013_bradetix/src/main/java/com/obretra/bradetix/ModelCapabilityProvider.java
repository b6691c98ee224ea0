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

    private LocationSet instance = CAPABILITY.getDefaultInstance();

    @Nonnull
    @ClientOnly
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap == CAPABILITY) {
            return LazyOptional.of(this::getInstance).cast();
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
