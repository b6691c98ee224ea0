/*
 * Attaches one ResourceLocationSet2 to its holder as a Forge capability and saves or loads it as a
 * ListTag. getData creates the set on first use, so getCapability, serializeNBT and deserializeNBT
 * all work on the same instance. Loading before any access is fine, because deserializeNBT goes
 * through getData too.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;

import net.minecraft.core.Direction;
import net.minecraft.nbt.ListTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelCapabilityProvider implements ICapabilitySerializable<ListTag> {
    /**
     * Capability handle obtained from CapabilityManager by type token; getCapability compares
     * against it by identity.
     */
    public static Capability<ResourceLocationSet2> CAPABILITY = CapabilityManager.get(new CapabilityToken<ResourceLocationSet2>() {
    });

    private ResourceLocationSet2 data = null;

    @NotNull
    @SyncedMember
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction) {
        // The direction is ignored, so every side gets the same data, and any other capability
        // gets an empty optional.
        if (capability == CAPABILITY) {
            // getData is passed as a supplier, so the set is created only when something resolves
            // the optional.
            return LazyOptional.of(this::getData).cast();
        }
        return LazyOptional.empty();
    }

    @NotNull
    @SyncedMember
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability) {
        return getCapability(capability, null);
    }

    @Nonnull
    private ResourceLocationSet2 getData() {
        if (this.data == null) {
            this.data = new ResourceLocationSet2();
        }
        return this.data;
    }

    @Override
    @SyncedMember
    public void deserializeNBT(ListTag listTag) {
        getData().loadFromTag(listTag);
    }

    @Override
    @SyncedMember
    public ListTag serializeNBT() {
        return getData().saveToTag();
    }
}
