/*
 * Checks whether the biome at the entity's block position belongs to every biome tag passed as an
 * argument: true if all match, false at the first that does not, and null if an argument gives no
 * identifier.
 */
package com.bradetix;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;

public class BiomeTagFunction extends SoundCommand {

    @Override // com.bradetix.SoundCommand
    protected Object evaluateEntity(MolangContext2<ConditionContext<Entity>> molangContext, MolangFunction.MolangArguments molangArguments) {
        Entity entity = molangContext.getEntity().getEntity();
        Holder<Biome> holder = entity.level().getBiome(entity.blockPosition());

        // Tags are checked in argument order, so an unresolvable argument that comes after a
        // failing tag is never reached and the result is false.
        for (int i = 0; i < molangArguments.size(); i++) {
            Identifier resourceLocation = molangArguments.getResourceLocation(molangContext, i);
            if (resourceLocation == null) {
                return null;
            }
            TagKey<Biome> tagKey = TagKey.create(Registries.BIOME, resourceLocation);
            if (!holder.is(tagKey)) {
                return false;
            }
        }
        return true;
    }

    @Override // com.bradetix.SoundCommand
    public boolean acceptsArgCount(int i) {
        // Zero arguments are rejected, so the loop always runs at least once.
        return i >= 1;
    }
}
