/*
 * Per-entity attachment that lazily builds a MorphState and a VariableStore for the entity it was
 * created with. Each getter creates its object on the first call and returns that same cached
 * object afterwards.
 */
package com.bradetix;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.neoforge.attachment.AttachmentType;

import org.jetbrains.annotations.Nullable;

public class EntityAttachment {

    public static final AttachmentType<EntityAttachment> ATTACHMENT_TYPE =
            AttachmentType.builder(h -> new EntityAttachment((Entity) (Object) h)).build();

    public static Optional<EntityAttachment> get(Entity entity) {
        // Optional.of throws on null, so this never returns an empty Optional.
        return Optional.of(entity.getData(ATTACHMENT_TYPE));
    }

    private final Entity entity;

    public EntityAttachment(Entity entity) {
        this.entity = entity;
    }

    @Nullable MorphState cachedEntityData;

    public MorphState getCachedEntityData() {
        if (cachedEntityData == null) {
            cachedEntityData = new MorphState(entity);
        }
        return cachedEntityData;
    }

    @Nullable VariableStore projectileData;

    public VariableStore getProjectileData() {
        if (projectileData == null) {
            // The cast requires the entity to be a Projectile; calling this on any other entity
            // throws ClassCastException.
            projectileData = new VariableStore((Projectile) entity);
        }
        return projectileData;
    }
}
