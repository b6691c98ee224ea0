/*
 * Builds one EntityTrackers per entity at construction and hands it out as the animatable. The
 * provider is registered under "client_lazy" when the class loads.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_1297;

import org.jetbrains.annotations.NotNull;

public class LazyClientProvider implements Animatable<EntityTrackers> {
   public static final NamedType<EntityTrackers> CLIENT_LAZY;
   private final EntityTrackers provider;

   public LazyClientProvider(class_1297 entity) {
      this.provider = new EntityTrackers(entity);
   }

   @Override
   @NotNull
   public Optional<EntityTrackers> getAnimatable() {
      // Never empty, and every call returns the same instance.
      return Optional.of(this.provider);
   }

   static {
      CLIENT_LAZY = ProviderRegistry.getOrCreate("client_lazy", EntityTrackers.class, LazyClientProvider.class);
   }
}
