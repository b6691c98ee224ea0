package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2499;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

public class StarModelsProvider implements CapabilityProvider<StarModels> {
  public static DataKey<StarModels> STAR_MODELS_TYPE = DataKeyFactory.create(
          "star_models", StarModels.class, StarModelsProvider.class
  );

  /**
   * Created lazily on first use. Every method below then shares one non-null instance, so
   * getCapability is never empty.
   */
  private StarModels starModels = null;

  @Override
  @NotNull
  public Optional<StarModels> getCapability() {
    return Optional.of(this.getOrCreateStarModels());
  }

  @NotNull
  private StarModels getOrCreateStarModels() {
    if (this.starModels == null) {
      this.starModels = new StarModels();
    }
    return this.starModels;
  }

  @Override
  public void loadNBT(class_2520 nbt) {
    // Any tag other than a list is ignored, leaving the current contents unchanged.
    if (nbt instanceof class_2499 listTag) {
      this.getOrCreateStarModels().loadNBT(listTag);
    }
  }

  @Override
  public class_2520 saveNBT() {
    return this.getOrCreateStarModels().toNbt();
  }

  @Override
  public void copyFrom(@NotNull CapabilityProvider<StarModels> other) {
    // other is cast to this class, so passing any other provider type throws ClassCastException.
    this.getOrCreateStarModels().copyFrom(((StarModelsProvider) other).getOrCreateStarModels());
  }
}
