/*
 * Spawns client-side particles around an entity from expression arguments, using two parallel
 * paths. One path runs execute → spawnParticles → spawnJittered on named Minecraft types. The
 * other runs spawnParticles(EntityContext<ModelContext<class_1297>>…) → emitParticles →
 * emitParticleCopies on class_ types. Each entry point reads up to ten positional arguments with
 * defaults and turns the particle id string into particle options through its own static Guava
 * cache. It then creates either one particle with a fixed velocity when count is 0, or count
 * particles with Gaussian spread. Positions and velocities are computed in the calling method,
 * while particle creation and setting its lifetime are queued through the client's execute.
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

/**
 * Limited to the client distribution because the code reaches Minecraft.getInstance() and its
 * particle engine.
 */
@OnlyIn(value = Dist.CLIENT)
public class ParticleSpawner {

    /**
     * Parsed options are keyed by the raw id string and shared by all callers. An entry is dropped
     * 60 seconds after its last access, so an id used every frame is parsed once.
     */
    private static final Cache<String, ParticleOptions> particleCache = CacheBuilder.newBuilder().expireAfterAccess(60L, TimeUnit.SECONDS).build();

    /**
     * Each argument is read only when argCount reaches past its index. For example, with three
     * arguments only the id and the x and y offsets are set, while z, delta, speed and count stay
     * 0 and lifetime stays 20.
     */
    public static boolean execute(EntityContext<EntityHolder<Entity>> context, Expression.Arguments function, boolean isRotated) throws ExecutionException, CommandSyntaxException {
        String particleType = function.getString(context, 0);
        // A null, empty or whitespace id returns false before any other argument is read. Any
        // other id returns true, even if no particle ends up created.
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
            // Negative counts clamp to 0 and so take the single-particle branch. For example, -3
            // becomes 0, which yields one particle.
            count = Math.max(function.getInteger(context, 8), 0);
        }
        if (argCount > 9) {
            // The lifetime floors at 1, so 0 or -5 both give a one-tick particle.
            lifetime = Math.max(function.getInteger(context, 9), 1);
        }
        // The entity and the random source both come from the same holder.
        spawnParticles(context.getHolder().getEntity(), particleType, relativePos, delta, speed, count, lifetime, isRotated, context.getHolder().getRandom());
        return true;
    }

    private static void spawnParticles(Entity entity, String particleType, Vector3d relativePos, Vector3d delta, double speed, int count, int lifetime, boolean isRotated, RandomSource random) throws CommandSyntaxException, ExecutionException {
        // On a cache miss, the id is parsed with ParticleArgument.readParticle against the entity
        // level's registry access. Because the loader is a Callable, a parse failure leaves
        // Cache.get as an ExecutionException that wraps the CommandSyntaxException.
        ParticleOptions particleOptions = particleCache.get(particleType, () -> {
            return ParticleArgument.readParticle(new StringReader(particleType), entity.level().registryAccess());
        });
        if (particleOptions == null) {
            return;
        }
        // Fetched once and captured by every queued creation task.
        ParticleEngine particleEngine = Minecraft.getInstance().particleEngine;
        // With count 0, delta is a direction scaled by speed, with no randomness. For example,
        // delta (0,1,0) and speed 0.2 give velocity (0,0.2,0).
        if (count == 0) {
            Vec3 relativeVec = new Vec3(relativePos.x(), relativePos.y(), relativePos.z());
            // When isRotated is false, the offset is turned about the Y axis by the negated yaw in
            // radians. Players use yBodyRot and other entities use getYRot. For example, a yaw of
            // 90 turns offset (0,0,1) into (-1,0,0).
            if (!isRotated) {
                if (entity instanceof Player player) {
                    relativeVec = relativeVec.yRot(-((float) Math.PI / 180F) * (player).yBodyRot);
                } else {
                    relativeVec = relativeVec.yRot(-((float) Math.PI / 180F) * entity.getYRot());
                }
            }
            // The Y offset is unchanged by the Y-axis rotation and is added straight to the
            // entity's height.
            double x = entity.getX() + relativeVec.x();
            double y = entity.getY() + relativeVec.y();
            double z = entity.getZ() + relativeVec.z();
            double deltaX = speed * delta.x();
            double deltaY = speed * delta.y();
            double deltaZ = speed * delta.z();
            // Only effectively final locals are captured, so the task uses the values computed
            // now. The lifetime is applied only when createParticle returns a particle.
            Minecraft.getInstance().execute(() -> {
                Particle particle = particleEngine.createParticle(particleOptions, x, y, z, deltaX, deltaY, deltaZ);
                if (particle != null) {
                    particle.setLifetime(lifetime);
                }
            });
            return;
        }
        // Each copy draws fresh Gaussians from the same random source and queues its own creation
        // task, so count 3 queues three tasks.
        for (int i = 0; i < count; i++) {
            spawnJittered(entity, relativePos, delta, speed, lifetime, particleEngine, particleOptions, isRotated, random);
        }
    }

    private static void spawnJittered(Entity entity, Vector3d relativePos, Vector3d delta, double speed, int lifetime, ParticleEngine particleEngine, ParticleOptions particleOptions, boolean isRotated, RandomSource random) {
        // Here delta is a per-axis standard deviation around the offset. A delta component of 0
        // keeps that axis exactly at the offset.
        double x = random.nextGaussian() * delta.x();
        double y = random.nextGaussian() * delta.y();
        double z = random.nextGaussian() * delta.z();
        // Each velocity component is an independent normal value with standard deviation speed, so
        // speed 0 leaves the particle still. Delta does not steer velocity in this branch.
        double deltaX = random.nextGaussian() * speed;
        double deltaY = random.nextGaussian() * speed;
        double deltaZ = random.nextGaussian() * speed;
        Vec3 relativeVec = new Vec3(relativePos.x() + x, relativePos.y() + y, relativePos.z() + z);
        if (!isRotated) {
            // Every entity, players included, turns by getYRot here, unlike the count-zero branch.
            // The jitter is added before turning, so the spread rotates with the entity.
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

    /**
     * A cache separate from particleCache, with the same 60-second access expiry, holding
     * class_2394 values keyed by the id string.
     */
    private static final Cache<String, class_2394> particleTypeCache = CacheBuilder.newBuilder().expireAfterAccess(60L, TimeUnit.SECONDS).build();

    /**
     * Argument layout is 0 id, 1-3 offset, 4-6 direction or spread, 7 speed, 8 count and 9 max
     * age. Missing trailing arguments keep the defaults: zero vectors, speed 0, count 0 and max
     * age 20. Returns false only for a blank id. The Fabric version's form (part 004), on its model context.
     */
    public static boolean spawnParticles(EntityContext<ModelContext<class_1297>> evaluator, Expression.Arguments args, boolean worldSpace) throws ExecutionException, CommandSyntaxException {
        String particleId = args.getString(evaluator, 0);
        if (StringUtils.isBlank(particleId)) {
            return false;
        }
        Vector3d offset3d = new Vector3d(0.0d, 0.0d, 0.0d);
        Vector3d velocity3d = new Vector3d(0.0d, 0.0d, 0.0d);
        double speed = 0.0d;
        int count = 0;
        int maxAge = 20;
        int argCount = args.size();
        if (argCount > 1) {
            offset3d.x = args.getDouble(evaluator, 1);
        }
        if (argCount > 2) {
            offset3d.y = args.getDouble(evaluator, 2);
        }
        if (argCount > 3) {
            offset3d.z = args.getDouble(evaluator, 3);
        }
        if (argCount > 4) {
            velocity3d.x = args.getDouble(evaluator, 4);
        }
        if (argCount > 5) {
            velocity3d.y = args.getDouble(evaluator, 5);
        }
        if (argCount > 6) {
            velocity3d.z = args.getDouble(evaluator, 6);
        }
        if (argCount > 7) {
            speed = args.getDouble(evaluator, 7);
        }
        if (argCount > 8) {
            count = Math.max(args.getInt(evaluator, 8), 0);
        }
        if (argCount > 9) {
            maxAge = Math.max(args.getInt(evaluator, 9), 1);
        }
        // The entity and random source come from evaluator.getEntity() rather than from a holder.
        emitParticles(evaluator.getEntity().getEntity(), particleId, offset3d, velocity3d, speed, count, maxAge, worldSpace, evaluator.getEntity().getRandom());
        return true;
    }

    private static void emitParticles(class_1297 entity, String particleId, Vector3d offset3d, Vector3d velocity3d, double speed, int count, int maxAge, boolean worldSpace, class_5819 random) throws CommandSyntaxException, ExecutionException {
        // On a miss, the id is parsed with class_2223.method_9418 over a StringReader and the
        // value from entity.method_37908().method_30349(). Parse failures leave Cache.get wrapped
        // in ExecutionException, as in the first path.
        class_2394 particleType = particleTypeCache.get(particleId, () -> {
            return class_2223.method_9418(new StringReader(particleId), entity.method_37908().method_30349());
        });
        if (particleType == null) {
            return;
        }
        // Read from class_310.method_1551() once and captured by every queued task.
        class_702 particleManager = class_310.method_1551().field_1713;
        if (count == 0) {
            // A count of zero spawns a single particle with a fixed direction instead of a random spread
            class_243 spawnOffset = new class_243(offset3d.x(), offset3d.y(), offset3d.z());
            if (!worldSpace) {
                // Instances of class_1657 turn by field_6283, while other entities use
                // method_36454. The factor 0.017453292 equals the (float) Math.PI / 180F used by
                // the first path.
                if (entity instanceof class_1657) {
                    class_1657 player = (class_1657) entity;
                    spawnOffset = spawnOffset.method_1024((-player.field_6283) * 0.017453292f);
                } else {
                    spawnOffset = spawnOffset.method_1024((-entity.method_36454()) * 0.017453292f);
                }
            }
            double posX = entity.method_23317() + spawnOffset.method_10216();
            double posY = entity.method_23318() + spawnOffset.method_10214();
            double posZ = entity.method_23321() + spawnOffset.method_10215();
            // As in the first path, velocity3d is a direction scaled by speed in this branch. For
            // example, (1,0,0) and speed 0.5 give (0.5,0,0).
            double velX = speed * velocity3d.x();
            double velY = speed * velocity3d.y();
            double velZ = speed * velocity3d.z();
            // method_3077 receives maxAge only when method_3056 returns a non-null particle.
            class_310.method_1551().execute(() -> {
                class_703 particle = particleManager.method_3056(particleType, posX, posY, posZ, velX, velY, velZ);
                if (particle != null) {
                    particle.method_3077(maxAge);
                }
            });
            return;
        }
        // Each iteration makes its own random draws and queues its own task.
        for (int index = 0; index < count; index++) {
            emitParticleCopies(entity, offset3d, velocity3d, speed, maxAge, particleManager, particleType, worldSpace, random);
        }
    }

    private static void emitParticleCopies(class_1297 entity, Vector3d offset3d, Vector3d velocity3d, double speed, int maxAge, class_702 manager, class_2394 particleType, boolean worldSpace, class_5819 random) {
        // Gaussian spread around the offset, with random velocity scaled by speed
        double jitterX = random.method_43059() * velocity3d.x();
        double jitterY = random.method_43059() * velocity3d.y();
        double jitterZ = random.method_43059() * velocity3d.z();
        double speedX = random.method_43059() * speed;
        double speedY = random.method_43059() * speed;
        double speedZ = random.method_43059() * speed;
        class_243 rotated = new class_243(offset3d.x() + jitterX, offset3d.y() + jitterY, offset3d.z() + jitterZ);
        // There is no class_1657 case here, so all entities turn by method_36454. The jitter is
        // applied before turning.
        if (!worldSpace) {
            rotated = rotated.method_1024((-entity.method_36454()) * 0.017453292f);
        }
        double posX = entity.method_23317() + rotated.method_10216();
        double posY = entity.method_23318() + rotated.method_10214();
        double posZ = entity.method_23321() + rotated.method_10215();
        // Like the other queued tasks, this captures only the values computed above.
        class_310.method_1551().execute(() -> {
            class_703 particle = manager.method_3056(particleType, posX, posY, posZ, speedX, speedY, speedZ);
            if (particle != null) {
                particle.method_3077(maxAge);
            }
        });
    }
}
