package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

public class VehicleModelHolder implements Animatable<AnimationData> {
   public static final NamedType<AnimationData> MODEL_KEY = ProviderRegistry.getOrCreate("vehicle_model_id",AnimationData.class, VehicleModelHolder.class);
   /**
    * Created lazily. Every accessor goes through ensureModel, so callers never see null.
    */
   private AnimationData model = null;

   @NotNull
   private AnimationData ensureModel() {
      if (this.model == null) {
         this.model = new AnimationData();
      }

      return this.model;
   }

   public class_2487 saveNbt() {
      return this.ensureModel().toNbt();
   }

   @NotNull
   public Optional<AnimationData> getAnimatable() {
      return Optional.of(this.ensureModel());
   }

   public void readNbt(class_2520 tag) {
      // Tags that are not compounds are ignored and leave the model unchanged.
      if (tag instanceof class_2487 compoundTag) {
         this.ensureModel().readNbt(compoundTag);
      }

   }

   public void copyFrom(@NotNull Animatable<AnimationData> source) {
      // The source must be a VehicleModelHolder; any other implementation throws
      // ClassCastException.
      this.ensureModel().copyFrom(((VehicleModelHolder)source).ensureModel());
   }

   public class_2520 writeNbt() {
      return this.saveNbt();
   }
}
