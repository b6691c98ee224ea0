/*
 * Holds a lazily created StringSetStore as a capability, reads it from and writes it to an NBT
 * list tag, and copies it between providers.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2499;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

public class StarModelsProvider implements CapabilityProvider<StringSetStore> {
  public static NamedType<StringSetStore> STAR_MODELS_TYPE = DataKeyFactory.create(
          "star_models", StringSetStore.class, StarModelsProvider.class
  );

  private StringSetStore starModels = null;

  @Override
  @NotNull
  public Optional<StringSetStore> getCapability() {
    return Optional.of(this.getOrCreateStarModels());
  }

  @NotNull
  private StringSetStore getOrCreateStarModels() {
    // The store is created on first use, so getCapability, saveNBT and copyFrom never see null.
    if (this.starModels == null) {
      this.starModels = new StringSetStore();
    }
    return this.starModels;
  }

  @Override
  public void loadNBT(class_2520 nbt) {
    // A tag that is not a list is ignored and the current store is kept unchanged.
    if (nbt instanceof class_2499 listTag) {
      this.getOrCreateStarModels().fromNbt(listTag);
    }
  }

  @Override
  public class_2520 saveNBT() {
    return this.getOrCreateStarModels().toNbt();
  }

  @Override
  public void copyFrom(@NotNull CapabilityProvider<StringSetStore> other) {
    // other must be a StarModelsProvider or the cast throws ClassCastException; its store is
    // passed to this store's copyFrom.
    this.getOrCreateStarModels().copyFrom(((StarModelsProvider) other).getOrCreateStarModels());
  }
}
