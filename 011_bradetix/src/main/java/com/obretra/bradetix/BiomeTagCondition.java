/*
 * Checks whether the context entity is in a biome carrying any of the tag ids passed as arguments.
 * It yields true or false, or null when an argument cannot be read as a resource location.
 */
package com.obretra.bradetix;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.registries.ForgeRegistries;

public class BiomeTagCondition extends EntityFilter {
    public BiomeTagCondition() {
    }

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Entity>> contextHolder, Expression.Arguments arguments) {
        Entity entity = contextHolder.getHolder().getEntity();
        // Resolved once before the loop, so every tag argument is tested against the same
        // Holder<Biome>.
        Holder<Biome> biomeAt = entity.m_9236_().m_204166_(entity.m_20183_());

        for (int i = 0; i < arguments.size(); ++i) {
            ResourceLocation location = arguments.getResourceLocation(contextHolder, i);
            // An unreadable argument ends the check with null rather than false, even after
            // earlier tags have missed.
            if (location == null) {
                return null;
            }

            // The first matching tag returns true, so later arguments are never read.
            if (biomeAt.m_203656_(ForgeRegistries.BIOMES.tags().createTagKey(location))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean acceptsArgument(int i) {
        // Index 0 is refused and every index from 1 up is accepted.
        return i >= 1;
    }
}
