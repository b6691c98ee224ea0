/*
 * Attaches one model-data object to a player and saves it as NBT. getCapability answers only the
 * injected modelCapability, and serialization goes through getModelData, which creates the data on
 * first need.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class PlayerCapabilities implements ICapabilitySerializable<CompoundNBT> {

    @CapabilityInject(ModelCapability.class)
    public static Capability<ModelCapability> modelCapability = null;

    /**
     * Runs at construction, so modelCapability must already be injected; if it is still null, this
     * line throws.
     */
    private ModelCapability modelData = modelCapability.getDefaultInstance();

    @Nonnull
    @ClientOnly
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> capability, @Nullable Direction direction) {
        // Identity check: any other capability gets an empty result.
        if (capability == modelCapability) {
            return LazyOptional.of(this::getModelData).cast();
        }
        return LazyOptional.empty();
    }

    @Nonnull
    @ClientOnly
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> capability) {
        // A lookup without a side is treated like one with a null direction.
        return getCapability(capability, null);
    }

    @Nonnull
    private ModelCapability getModelData() {
        // Creates the data if the field is null, so callers never receive null.
        if (modelData == null) {
            modelData = new ModelCapability();
        }

        return modelData;
    }

    @ClientOnly
    @Override
    public void deserializeNBT(CompoundNBT nbt) {
        getModelData().deserialize(nbt);
    }

    @ClientOnly
    @Override
    public CompoundNBT serializeNBT() {
        return getModelData().serialize();
    }
}
