/*
 * Animatable wrapper around one ProjectileModelData, created lazily by ensureModel on first use,
 * so every accessor works on the same instance and never sees null.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

public class VehicleModelHolder implements Animatable<ProjectileModelData> {
   /**
    * Registered once when the class loads, under the name "vehicle_model_id".
    */
   public static final NamedType<ProjectileModelData> MODEL_KEY = ProviderRegistry.getOrCreate("vehicle_model_id",ProjectileModelData.class, VehicleModelHolder.class);
   private ProjectileModelData model = null;

   @NotNull
   private ProjectileModelData ensureModel() {
      if (this.model == null) {
         this.model = new ProjectileModelData();
      }

      return this.model;
   }

   public class_2487 saveNbt() {
      return this.ensureModel().writeNbt();
   }

   @NotNull
   public Optional<ProjectileModelData> getAnimatable() {
      return Optional.of(this.ensureModel());
   }

   public void readNbt(class_2520 tag) {
      // Tags that are not class_2487 are ignored and leave the model unchanged.
      if (tag instanceof class_2487 compoundTag) {
         this.ensureModel().readNbt(compoundTag);
      }

   }

   public void copyFrom(@NotNull Animatable<ProjectileModelData> source) {
      // The source is cast to VehicleModelHolder, so any other Animatable implementation throws
      // ClassCastException.
      this.ensureModel().copyFrom(((VehicleModelHolder)source).ensureModel());
   }

   public class_2520 writeNbt() {
      // Same result as saveNbt.
      return this.saveNbt();
   }
}
