package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1676;

import org.jetbrains.annotations.Nullable;

/**
 * This class is used to track entities and provide access to animation runners and projectile trackers.
 */
public class EntityTrackers {
    private final class_1297 entity;

    /**
     * The animation runner associated with the entity.
     */
    private AnimationRunner tracker;

    /**
     * The projectile tracker associated with the entity.
     */
    @Nullable
    private ClientProjectileRenderer projectileTracker;

    /**
     * Constructor for the EntityTrackers class.
     *
     * @param entity The entity being tracked.
     */
    public EntityTrackers(class_1297 entity) {
        this.entity = entity;
    }

    /**
     * Gets the animation runner associated with the entity, creating it on first use.
     *
     * @return The animation runner.
     */
    public AnimationRunner getTracker() {
        // The runner is built once and the same instance is returned on every later call.
        if (tracker == null) {
            tracker = new AnimationRunner(entity);
        }
        return tracker;
    }

    /**
     * Gets the projectile tracker associated with the entity, creating it on first use.
     * The entity is expected to be a projectile.
     *
     * @return The projectile tracker.
     */
    @Nullable
    public ClientProjectileRenderer getProjectileTracker() {
        if (projectileTracker == null) {
            // The cast throws ClassCastException for an entity that is not a class_1676. Nothing
            // is stored in that case, so every later call fails the same way.
            projectileTracker = new ClientProjectileRenderer((class_1676) entity);
        }
        return projectileTracker;
    }
}
