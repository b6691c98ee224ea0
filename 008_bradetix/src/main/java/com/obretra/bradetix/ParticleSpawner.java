/*
 * Spawns particles from an evaluated expression call on an animated entity. spawnParticles reads
 * the particle id and up to nine numeric arguments. emitParticles then gets the parsed particle
 * options from a cache and either places one particle at the offset or scatters a given number
 * around it. Each spawn is queued through the client instance's execute with the requested
 * lifetime.
 */
package com.obretra.bradetix;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2223;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_702;
import net.minecraft.class_703;
import net.minecraft.class_7923;

import org.apache.commons.lang3.StringUtils;
import org.joml.Vector3d;

public class ParticleSpawner {
    /**
     * Parsed particle options keyed by the identifier string, dropped 60 seconds after their last
     * access, so repeated calls skip re-parsing.
     */
    private static final Cache<String, class_2394> particleCache = CacheBuilder.newBuilder()
            .expireAfterAccess(60, TimeUnit.SECONDS)
            .build();

    public static boolean spawnParticles(MolangEvaluator<AnimationStateHolder<class_1297>> instance, AnimationParserContext.EvalContext evalContext, boolean ignoreRotation) throws ExecutionException, CommandSyntaxException {
        String particleIdentifier = evalContext.getString(instance, 0);

        // A blank id spawns nothing and is the only case that returns false.
        if (StringUtils.isBlank(particleIdentifier)) {
            return false;
        }

        Vector3d offset = new Vector3d(0.0, 0.0, 0.0);
        Vector3d scale = new Vector3d(0.0, 0.0, 0.0);
        double particleEffect = 0.0;
        int spawnCount = 0;
        int lifetime = 20;

        // Argument layout: 1-3 offset, 4-6 scale, 7 effect, 8 count, 9 lifetime. Each missing
        // argument keeps its default, count is raised to at least 0 and lifetime to at least 1, so
        // a lifetime of -5 becomes 1.
        int paramCount = evalContext.argCount();
        if (paramCount > 1) offset.x = evalContext.getDouble(instance, 1);
        if (paramCount > 2) offset.y = evalContext.getDouble(instance, 2);
        if (paramCount > 3) offset.z = evalContext.getDouble(instance, 3);

        if (paramCount > 4) scale.x = evalContext.getDouble(instance, 4);
        if (paramCount > 5) scale.y = evalContext.getDouble(instance, 5);
        if (paramCount > 6) scale.z = evalContext.getDouble(instance, 6);

        if (paramCount > 7) particleEffect = evalContext.getDouble(instance, 7);
        if (paramCount > 8) spawnCount = Math.max(evalContext.getInt(instance, 8), 0);
        if (paramCount > 9) lifetime = Math.max(evalContext.getInt(instance, 9), 1);

        emitParticles(instance.getEntity().getEntity(), particleIdentifier, offset, scale, particleEffect, spawnCount, lifetime, ignoreRotation, instance.getEntity().getRandom());

        return true;
    }

    private static void emitParticles(class_1297 entity, String particleIdentifier, Vector3d offset, Vector3d scale, double particleEffect, int spawnCount, int lifetime, boolean ignoreRotation, class_5819 random) throws CommandSyntaxException, ExecutionException {
        // A parse failure in the loader reaches the caller wrapped in ExecutionException by the
        // cache.
        class_2394 optionWrapper = particleCache.get(particleIdentifier, () -> class_2223.method_9418(
                new StringReader(particleIdentifier), class_7923.field_41180.method_46771()));

        if (optionWrapper == null) {
            return;
        }

        class_702 particleEngine = class_310.method_1551().field_1713;

        // A count of zero spawns one particle at the exact offset with velocity effect times
        // scale; effect 0.5 and scale (0, 2, 0) give (0, 1, 0).
        if (spawnCount == 0) {
            class_243 offsetVector = new class_243(offset.x(), offset.y(), offset.z());

            // The offset turns with the entity by the negated yaw in radians; players use
            // field_6283 as the angle, other entities method_36454.
            if (!ignoreRotation) {
                if (entity instanceof class_1657 player) {
                    offsetVector = offsetVector.method_1024(-player.field_6283 * ((float) Math.PI / 180F));
                } else {
                    offsetVector = offsetVector.method_1024(-entity.method_36454() * ((float) Math.PI / 180F));
                }
            }

            double particleX = entity.method_23317() + offsetVector.method_10216();
            double particleY = entity.method_23318() + offsetVector.method_10214();
            double particleZ = entity.method_23321() + offsetVector.method_10215();
            double velocityX = particleEffect * scale.x();
            double velocityY = particleEffect * scale.y();
            double velocityZ = particleEffect * scale.z();

            // Spawning is queued through the client's execute with values captured here; a null
            // particle means none was created, so no lifetime is set.
            class_310.method_1551().execute(() -> {
                class_703 particle = particleEngine.method_3056(optionWrapper, particleX, particleY, particleZ, velocityX, velocityY, velocityZ);
                if (particle != null) {
                    particle.method_3077(lifetime);
                }
            });
        } else {
            for (int i1 = 0; i1 < spawnCount; i1++) {
                emitScatteredParticle(entity, offset, scale, particleEffect, lifetime, particleEngine, optionWrapper, ignoreRotation, random);
            }
        }
    }

    private static void emitScatteredParticle(class_1297 entity, Vector3d offset, Vector3d scale, double particleEffect, int lifetime, class_702 particleEngine, class_2394 optionWrapper, boolean ignoreRotation, class_5819 random) {
        // Here scale is the spread of the random offset and effect the spread of the velocity,
        // each a random draw times that factor, so a zero scale keeps every particle on the base
        // offset.
        double offsetX = random.method_43059() * scale.x();
        double offsetY = random.method_43059() * scale.y();
        double offsetZ = random.method_43059() * scale.z();
        double velocityX = random.method_43059() * particleEffect;
        double velocityY = random.method_43059() * particleEffect;
        double velocityZ = random.method_43059() * particleEffect;

        class_243 offsetVector = new class_243(offset.x() + offsetX, offset.y() + offsetY, offset.z() + offsetZ);

        if (!ignoreRotation) {
            // Unlike the single-particle path, players also use method_36454 here.
            offsetVector = offsetVector.method_1024(-entity.method_36454() * ((float) Math.PI / 180F));
        }

        double particleX = entity.method_23317() + offsetVector.method_10216();
        double particleY = entity.method_23318() + offsetVector.method_10214();
        double particleZ = entity.method_23321() + offsetVector.method_10215();

        class_310.method_1551().execute(() -> {
            class_703 particle = particleEngine.method_3056(optionWrapper, particleX, particleY, particleZ, velocityX, velocityY, velocityZ);
            if (particle != null) {
                particle.method_3077(lifetime);
            }
        });
    }
}
