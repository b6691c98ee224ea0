/*
 * Wraps a lazily created ModelContainer as an animatable component and passes NBT reading, writing
 * and copying on to it. Every access goes through getOrCreateModel, so the container exists before
 * any call reaches it, and getAnimatable never returns an empty Optional.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

public class ModelIdComponent implements Animatable<ModelContainer> {

    public static final NamedType<ModelContainer> SERIALIZER = ProviderRegistry.getOrCreate("model_id", ModelContainer.class, ModelIdComponent.class);

    private ModelContainer model = null;

    @Override
    @NotNull
    public Optional<ModelContainer> getAnimatable() {
        return Optional.of(getOrCreateModel());
    }

    @NotNull
    private ModelContainer getOrCreateModel() {
        if (model == null) {
            model = new ModelContainer();
        }
        return model;
    }

    @Override
    public void readNbt(class_2520 nbtElement) {
        // Any element that is not a compound tag is ignored, and the container keeps its current
        // state.
        if (nbtElement instanceof class_2487 compoundTag) {
            getOrCreateModel().readNbt(compoundTag);
        }
    }

    @Override
    public class_2520 writeNbt() {
        return getOrCreateModel().writeNbt();
    }

    @Override
    public void copyFrom(@NotNull Animatable<ModelContainer> animatable) {
        // The cast requires the source to be a ModelIdComponent, and any other Animatable throws
        // ClassCastException.
        getOrCreateModel().copyFrom(((ModelIdComponent) animatable).getOrCreateModel());
    }
}
