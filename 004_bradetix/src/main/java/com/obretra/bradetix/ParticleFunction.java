package com.obretra.bradetix;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.ExecutionException;

import net.minecraft.class_1297;

/**
 * q.particle(id, ...) and q.abs_particle(id, ...): spawn particles around an entity that is not removed
 * (ParticleSpawner's Fabric form: offset, spread, speed, count, max age). The offset turns with the entity unless the
 * function works in world space (abs_particle).
 */
public class ParticleFunction extends EntityTargetFilter {
    private final boolean worldSpace;

    public ParticleFunction(boolean worldSpace) {
        this.worldSpace = worldSpace;
    }

    @Override
    protected Object compute(EntityContext<ModelContext<class_1297>> context, Arguments arguments) {
        if (context.getEntity().getEntity().method_31481()) {
            return null;
        }
        try {
            return ParticleSpawner.spawnParticles(context, arguments, worldSpace);
        } catch (ExecutionException | CommandSyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count >= 1;
    }
}
