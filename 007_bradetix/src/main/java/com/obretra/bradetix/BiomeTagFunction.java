/*
 * Tests whether the biome at the entity's block position belongs to every biome tag named by the
 * arguments.
 */
package com.obretra.bradetix;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;

public class BiomeTagFunction extends EntityMatcher {
    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Entity>> entityContext, Expression.Arguments arguments) {
        Entity entity = entityContext.getHolder().get();
        Holder<Biome> biome = entity.level().getBiome(entity.blockPosition());
        for (int i = 0; i < arguments.size(); i++) {
            ResourceLocation resourceLocation = arguments.getResourceLocation(entityContext, i);
            // A null resource location ends evaluation with null rather than false, even after
            // earlier tags matched.
            if (resourceLocation == null) {
                return null;
            }
            // The first tag the biome lacks returns false; with no arguments the loop is skipped
            // and the result is true.
            if (!biome.is(TagKey.create(Registries.BIOME, resourceLocation))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean acceptsArgument(int i) {
        // Index 0 is refused and every index from 1 upward is accepted.
        return i >= 1;
    }
}
