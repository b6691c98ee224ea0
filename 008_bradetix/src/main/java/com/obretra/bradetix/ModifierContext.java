/*
 * Collects capability providers for one entity: callers add() providers in order, isEmpty() tells
 * whether any were added, and package code reads them through getItems().
 */
package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;

public class ModifierContext {
   private final List<CapabilityProvider<?>> items = new ArrayList<>();
   private final class_1297 entity;

   public ModifierContext(class_1297 entity) {
      this.entity = entity;
   }

   public void add(CapabilityProvider<?> provider) {
      this.items.add(provider);
   }

   public boolean isEmpty() {
      return this.items.isEmpty();
   }

   public class_1297 getEntity() {
      return this.entity;
   }

   /**
    * Returns the live list rather than a copy, so callers see later additions.
    */
   List<CapabilityProvider<?>> getItems() {
      return this.items;
   }
}
