/*
 * Groups the loaded model parts, a name lookup, named overlay maps and an index, and hands each
 * back unchanged through getters.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;

public class ModelResourceBundle {
   private final List<ModelPart> parts;
   private final Map<String, ModelEntry> lookup;
   private final List<NamedEntryMap> overlays;
   private final ImmutableIndexedMap<String, ModelIndexEntry> index;

   public ModelResourceBundle(ModelPart[] parts, Map<String, ModelEntry> lookup, NamedEntryMap[] overlays, ImmutableIndexedMap<String, ModelIndexEntry> index) {
      // fastutil's wrap reuses the given array rather than copying it, so the list and the
      // caller's array share contents.
      this.parts = ObjectArrayList.wrap(parts);
      // The lookup map is kept as passed, not copied.
      this.lookup = lookup;
      this.overlays = ObjectArrayList.wrap(overlays);
      this.index = index;
   }

   public Map<String, ModelEntry> getLookup() {
      return this.lookup;
   }

   public List<ModelPart> getParts() {
      return this.parts;
   }

   public List<NamedEntryMap> getOverlays() {
      return this.overlays;
   }

   public ImmutableIndexedMap<String, ModelIndexEntry> getIndex() {
      return this.index;
   }
}
