/*
 * Exposes one lazily created ModelContainer as a capability under the "model_id" key. Getting the
 * capability, loading, saving and copying all go through getOrCreateData, so the container exists
 * after any of them.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

public class ModelIdSerializer implements CapabilityProvider<ModelContainer> {

    public static final NamedType<ModelContainer> KEY = DataKeyFactory.create("model_id", ModelContainer.class, ModelIdSerializer.class);

    private ModelContainer data = null;

    @NotNull
    @Override
    public Optional<ModelContainer> getCapability() {
        return Optional.of(getOrCreateData());
    }

    @NotNull
    private ModelContainer getOrCreateData() {
        if (data == null) {
            data = new ModelContainer();
        }
        return data;
    }

    @Override
    public void loadNBT(class_2520 tag) {
        // A tag that is not a compound is ignored and the data is left unchanged.
        if (tag instanceof class_2487 compound) {
            getOrCreateData().readNbt(compound);
        }
    }

    @Override
    public class_2520 saveNBT() {
        // Saving before any load writes a new, empty container.
        return getOrCreateData().writeNbt();
    }

    @Override
    public void copyFrom(@NotNull CapabilityProvider<ModelContainer> serializer) {
        // The other provider is cast to ModelIdSerializer, so it must be one or a
        // ClassCastException is thrown.
        this.getOrCreateData().copyFrom(((ModelIdSerializer) serializer).getOrCreateData());
    }
}
