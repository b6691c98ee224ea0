/*
 * Gives every projectile one ProjectileVariables attachment; the builder creates a fresh empty
 * instance for any projectile that has none yet.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.neoforge.attachment.AttachmentType;

/**
 * Server attachment of a projectile ("projectile_model_id"): its ProjectileVariables.
 */
public class ProjectileModelResolver {
    public static final AttachmentType<ProjectileVariables> ATTACHMENT_TYPE = AttachmentType.builder(ProjectileVariables::new).build();

    /**
     * The result is never empty, since Optional.of only wraps a value that is present.
     */
    public static Optional<ProjectileVariables> find(Projectile projectile) {
        return Optional.of(projectile.getData(ATTACHMENT_TYPE));
    }
}
