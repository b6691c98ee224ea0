/*
 * Tests the biome at the entity's block position against each argument read as a biome tag.
 */
package com.obretra.bradetix;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;

public class BiomeCheckEvaluator extends EntityMatcher {

   @Override
   protected Object evaluateTyped(EntityContext<EntityHolder<Entity>> ctx, Arguments args) {
      Entity entity = ctx.getHolder().getEntity();
      Holder<Biome> biome = entity.level().getBiome(entity.blockPosition());

      // Arguments are checked in order: the first matching tag returns true, and a null argument
      // returns null at once, but only if no earlier tag matched. No arguments or no match gives
      // false.
      for (int i = 0; i < args.size(); i++) {
         ResourceLocation tagKey = args.getResourceLocation(ctx, i);
         if (tagKey == null)
            return null;
         if (biome.is(TagKey.create(Registries.BIOME, tagKey)))
            return true;
      }
      return false;
   }

   @Override
   public boolean acceptsArgument(int index) {
      return index >= 1;
   }

}
