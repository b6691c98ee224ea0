/*
 * Stores a projectile's model data, registered as "projectile_model_id", and passes its NBT reads,
 * writes and copies on to a lazily created ProjectileModelData.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

public class ProjectileModelIdComponent implements Animatable<ProjectileModelData> {

    public static final NamedType<ProjectileModelData> PROJECTILE_MODEL_ID = ProviderRegistry.getOrCreate("projectile_model_id", ProjectileModelData.class, ProjectileModelIdComponent.class);

    private ProjectileModelData modelData = null;

    @Override
    @NotNull
    public Optional<ProjectileModelData> getAnimatable() {
        // The value is never empty, because it is created on first access.
        return Optional.of(getOrCreateModel());
    }

    @NotNull
    private ProjectileModelData getOrCreateModel() {
        if (modelData == null) {
            modelData = new ProjectileModelData();
        }
        return modelData;
    }

    @Override
    public void readNbt(class_2520 tag) {
        // Tags that are not a class_2487 are ignored, and the existing data stays unchanged.
        if (tag instanceof class_2487 compoundTag) {
            getOrCreateModel().readNbt(compoundTag);
        }
    }

    @Override
    public class_2520 writeNbt() {
        return getOrCreateModel().writeNbt();
    }

    @Override
    public void copyFrom(@NotNull Animatable<ProjectileModelData> other) {
        // A different Animatable implementation fails this cast. Data is copied into this
        // instance's own object rather than shared.
        getOrCreateModel().copyFrom(((ProjectileModelIdComponent) other).getOrCreateModel());
    }
}
