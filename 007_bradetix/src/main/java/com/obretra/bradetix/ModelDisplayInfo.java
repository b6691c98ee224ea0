/*
 * Holds a visibility flag, optional text, named bindings and a tag set, all fixed at construction.
 */
package com.obretra.bradetix;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.ObjectSets;

import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class ModelDisplayInfo {
   private final boolean visible;
   @Nullable
   private final Component text;
   private final Map<String, ModelInfo3> bindings;
   private final Set<String> tags;

   public ModelDisplayInfo(boolean visible, @Nullable Object text, Map<String, ModelInfo3> bindings, String[] tags) {
      this.visible = visible;
      // The text must be a Component or null; any other type fails here with ClassCastException.
      this.text = (Component)text;
      // Null bindings become an empty map. Otherwise Guava copies them, so later changes to the
      // caller's map are not seen, and null keys or values are rejected.
      this.bindings = bindings == null ? Object2ReferenceMaps.emptyMap() : ImmutableMap.copyOf(bindings);
      // Guava's copy drops duplicate tags and rejects null elements.
      this.tags = tags == null ? ObjectSets.emptySet() : ImmutableSet.copyOf(tags);
   }

   public boolean isVisible() {
      return this.visible;
   }

   @Nullable
   public Component getText() {
      return this.text;
   }

   public Map<String, ModelInfo3> getBindings() {
      return this.bindings;
   }

   public Set<String> getTags() {
      return this.tags;
   }
}
