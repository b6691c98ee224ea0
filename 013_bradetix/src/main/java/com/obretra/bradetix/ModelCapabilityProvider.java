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
        // The Forge 1.19 form (no CAPABILITY injected) keeps its set in the data: the same list of location strings.
        if (CAPABILITY == null) {
            net.minecraft.nbt.ListTag tag = new net.minecraft.nbt.ListTag();
            nbt.forEach(entry -> tag.add(net.minecraft.nbt.StringTag.m_129297_(entry.func_150285_a_())));
            getData().loadFromTag(tag);
            return;
        }
        getInstance().fromNBT(nbt);
    }

    @ClientOnly
    @Override
    public ListNBT serializeNBT() {
        if (CAPABILITY == null) {
            ListNBT nbt = new ListNBT();
            getData().saveToTag().forEach(entry -> nbt.add(net.minecraft.nbt.StringNBT.func_229705_a_(entry.m_7916_())));
            return nbt;
        }
        return getInstance().toNBT();
    }

    /**
     * The location of the model the data draws (its main file), under which the model cache keeps it.
     */
    public static ResourceLocation getModelLocation(PlayerModelData modelData) {
        return modelData.getLocation();
    }
}
