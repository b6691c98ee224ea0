/*
 * Holds one lazily created NbtStringSet registered under star_models and exposes it as the
 * animatable value. It saves, loads and copies that set through NBT.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2499;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

public class StarModelStorage implements Animatable<NbtStringSet> {

    public static NamedType<NbtStringSet> STAR_MODELS_TYPE = ProviderRegistry.getOrCreate("star_models", NbtStringSet.class, StarModelStorage.class);

    private NbtStringSet starModel = null;

    @Override
    @NotNull
    public Optional<NbtStringSet> getAnimatable() {
        // Never empty, since the set is created on first access.
        return Optional.of(getOrCreateStarModel());
    }

    @NotNull
    private NbtStringSet getOrCreateStarModel() {
        if (starModel == null) {
            starModel = new NbtStringSet();
        }
        return starModel;
    }

    @Override
    public void readNbt(class_2520 tag) {
        // Tags of any other type are ignored and the set stays as it was.
        if (tag instanceof class_2499) {
            getOrCreateStarModel().fromNbt((class_2499) tag);
        }
    }

    @Override
    public class_2520 writeNbt() {
        return getOrCreateStarModel().toNbt();
    }

    @Override
    public void copyFrom(@NotNull Animatable<NbtStringSet> element) {
        // The argument must be a StarModelStorage, or the cast throws ClassCastException; both
        // sets are created if absent before copying.
        getOrCreateStarModel().copyFrom(((StarModelStorage) element).getOrCreateStarModel());
    }
}
