/*
 * Capability provider that holds a lazily created StringSetStore and registers its data key under
 * the name own_models. Every accessor goes through getModels, so the store exists once any method
 * runs, and getCapability never returns an empty Optional. NBT loads only from a class_2499 tag;
 * any other tag type is ignored.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2499;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

public class OwnModelsData implements CapabilityProvider<StringSetStore> {
    public static NamedType<StringSetStore> OWN_MODELS_KEY = DataKeyFactory.create("own_models", StringSetStore.class, OwnModelsData.class);
    /**
     * Stays null until the first call to getModels.
     */
    private StringSetStore models = null;

    @Override // com.obretra.bradetix.CapabilityProvider
    @NotNull
    public Optional<StringSetStore> getCapability() {
        return Optional.of(getModels());
    }

    @NotNull
    private StringSetStore getModels() {
        if (this.models == null) {
            this.models = new StringSetStore();
        }
        return this.models;
    }

    @Override // com.obretra.bradetix.CapabilityProvider
    public void loadNBT(class_2520 tag) {
        if (tag instanceof class_2499) {
            getModels().fromNbt((class_2499) tag);
        }
    }

    @Override // com.obretra.bradetix.CapabilityProvider
    public class_2520 saveNBT() {
        return getModels().toNbt();
    }

    @Override // com.obretra.bradetix.CapabilityProvider
    public void copyFrom(@NotNull CapabilityProvider<StringSetStore> capabilityProvider) {
        // Casts the source to OwnModelsData, so passing any other CapabilityProvider
        // implementation throws ClassCastException.
        getModels().copyFrom(((OwnModelsData) capabilityProvider).getModels());
    }
}
