package com.obretra.bradetix;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.commands.arguments.ParticleArgument;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.apache.commons.lang3.StringUtils;
import org.joml.Vector3d;

@OnlyIn(value = Dist.CLIENT)
public class ParticleSpawner {

    /**
     * Parsed particle options are keyed by their string and dropped after 60 seconds without
     * access, so repeated spawns skip reparsing.
     */
    private static final Cache<String, ParticleOptions> particleCache = CacheBuilder.newBuilder().expireAfterAccess(60L, TimeUnit.SECONDS).build();

    /**
     * Positional arguments are type, offset x/y/z, spread x/y/z, speed, count and lifetime. Any
     * trailing ones left out keep their defaults. Returns false only for a blank type.
     */
    public static boolean execute2(EntityContext<EntityHolder<Entity>> context, Expression.Arguments function, boolean isRotated) throws ExecutionException, CommandSyntaxException {
        String particleType = function.getString(context, 0);
        if (StringUtils.isBlank(particleType)) {
            return false;
        }
        Vector3d relativePos = new Vector3d(0.0, 0.0, 0.0);
        Vector3d delta = new Vector3d(0.0, 0.0, 0.0);
        double speed = 0.0;
        int count = 0;
        int lifetime = 20;
        int argCount = function.size();



        if (argCount > 1) {
            relativePos.x = function.getDouble(context, 1);
        }
        if (argCount > 2) {
            relativePos.y = function.getDouble(context, 2);
        }
        if (argCount > 3) {
            relativePos.z = function.getDouble(context, 3);
        }
        if (argCount > 4) {
            delta.x = function.getDouble(context, 4);
        }
        if (argCount > 5) {
            delta.y = function.getDouble(context, 5);
        }
        if (argCount > 6) {
            delta.z = function.getDouble(context, 6);
        }
        if (argCount > 7) {
            speed = function.getDouble(context, 7);
        }
        if (argCount > 8) {
            // A negative count is clamped to 0, which selects the single exact-position spawn
            // below.
            count = Math.max(function.getInteger(context, 8), 0);
        }
        if (argCount > 9) {
            // Lifetime is kept at no less than one tick.
            lifetime = Math.max(function.getInteger(context, 9), 1);
        }
        spawnParticles(context.getHolder().getEntity(), particleType, relativePos, delta, speed, count, lifetime, isRotated, context.getHolder().getRandom());
        return true;
    }

    private static void spawnParticles(Entity entity, String particleType, Vector3d relativePos, Vector3d delta, double speed, int count, int lifetime, boolean isRotated, RandomSource random) throws CommandSyntaxException, ExecutionException {
        // A parse failure is wrapped by the cache in an ExecutionException. Failed loads are not
        // cached, so a bad string is parsed again on every call.
        ParticleOptions particleOptions = particleCache.get(particleType, () -> {
            return ParticleArgument.readParticle(new StringReader(particleType), entity.level().registryAccess());
        });
        if (particleOptions == null) {
            return;
        }
        ParticleEngine particleEngine = Minecraft.getInstance().particleEngine;
        // Count 0 spawns one particle at the exact offset, with delta times speed as its velocity.
        // For example, delta (0,1,0) and speed 0.5 give an upward velocity of 0.5.
        if (count == 0) {
            Vec3 relativeVec = new Vec3(relativePos.x(), relativePos.y(), relativePos.z());
            // Unless isRotated is set, the offset turns with the entity's facing. Players use body
            // rotation rather than view yaw.
            if (!isRotated) {
                if (entity instanceof Player player) {
                    relativeVec = relativeVec.yRot(-((float) Math.PI / 180F) * (player).yBodyRot);
                } else {
                    relativeVec = relativeVec.yRot(-((float) Math.PI / 180F) * entity.getYRot());
                }
            }
            double x = entity.getX() + relativeVec.x();
            double y = entity.getY() + relativeVec.y();
            double z = entity.getZ() + relativeVec.z();
            double deltaX = speed * delta.x();
            double deltaY = speed * delta.y();
            double deltaZ = speed * delta.z();
            // Particle creation is queued onto the client thread, so every value it needs is
            // captured into locals first.
            Minecraft.getInstance().execute(() -> {
                Particle particle = particleEngine.createParticle(particleOptions, x, y, z, deltaX, deltaY, deltaZ);
                if (particle != null) {
                    particle.setLifetime(lifetime);
                }
            });
            return;
        }
        for (int i = 0; i < count; i++) {
            spawnJittered(entity, relativePos, delta, speed, lifetime, particleEngine, particleOptions, isRotated, random);
        }
    }

    private static void spawnJittered(Entity entity, Vector3d relativePos, Vector3d delta, double speed, int lifetime, ParticleEngine particleEngine, ParticleOptions particleOptions, boolean isRotated, RandomSource random) {
        // Delta is the per-axis Gaussian spread of the position, and speed is the spread of each
        // velocity component.
        double x = random.nextGaussian() * delta.x();
        double y = random.nextGaussian() * delta.y();
        double z = random.nextGaussian() * delta.z();
        double deltaX = random.nextGaussian() * speed;
        double deltaY = random.nextGaussian() * speed;
        double deltaZ = random.nextGaussian() * speed;
        Vec3 relativeVec = new Vec3(relativePos.x() + x, relativePos.y() + y, relativePos.z() + z);
        if (!isRotated) {
            // Unlike the count-0 path, this always uses the entity yaw, players included.
            relativeVec = relativeVec.yRot(-((float) Math.PI / 180F) * entity.getYRot());
        }
        double _x = entity.getX() + relativeVec.x();
        double _y = entity.getY() + relativeVec.y();
        double _z = entity.getZ() + relativeVec.z();
        Minecraft.getInstance().execute(() -> {
            Particle particle = particleEngine.createParticle(particleOptions, _x, _y, _z, deltaX, deltaY, deltaZ);
            if (particle != null) {
                particle.setLifetime(lifetime);
            }
        });
    }
}
