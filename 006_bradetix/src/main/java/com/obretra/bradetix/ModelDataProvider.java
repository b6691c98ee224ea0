/*
 * Attaches one lazily created ResourceLocationSet to a capability holder and persists it as a
 * ListTag. Both getCapability overloads answer only the static capability token and go through
 * getData, which creates the set on first use. deserializeNBT loads into that same set and
 * serializeNBT writes it out, so lookup, load and save all act on one instance per provider.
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

public class ModelDataProvider implements ICapabilitySerializable<ListTag> {
    /**
     * Obtained from CapabilityManager by type token; getCapability compares against it by
     * reference, so callers must pass this exact object.
     */
    public static Capability<ResourceLocationSet> capability =
            CapabilityManager.get(new CapabilityToken<ResourceLocationSet>() {
            });
    private ResourceLocationSet data = null;

    @SyncedMember
    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability2, @Nullable Direction direction) {
        if (capability2 == capability) {
            // Each call wraps the same set instance, so every holder sees one shared object.
            return LazyOptional.of(this::getData).cast();
        }
        return LazyOptional.empty();
    }

    @SyncedMember
    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability2) {
        // The side-less overload delegates with a null direction, which the two-argument form
        // never inspects.
        return getCapability(capability2, null);
    }

    @Nonnull
    private ResourceLocationSet getData() {
        if (this.data == null) {
            this.data = new ResourceLocationSet();
        }

        return this.data;
    }

    @SyncedMember
    @Override
    public void deserializeNBT(ListTag listTag) {
        getData().loadFromTag(listTag);
    }

    @SyncedMember
    @Override
    public ListTag serializeNBT() {
        // Saving a never-touched provider writes a freshly created empty set.
        return getData().toTag();
    }
}
