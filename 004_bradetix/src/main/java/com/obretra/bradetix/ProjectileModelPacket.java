/*
 * Sends an entity id with its ProjectileModelData to clients. write puts the id first and the
 * data's tag second, and read takes them back in that same order. handle defers the update until
 * the entity with that id is loaded, then gives the model name and parameters to its projectile
 * animator.
 */
package com.obretra.bradetix;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A projectile's model (its shooter's model and parameters) for the clients that see it.
 */
public class ProjectileModelPacket {
    private final int entityId;
    private final ProjectileModelData data;

    public ProjectileModelPacket(int entityId, ProjectileModelData data) {
        this.entityId = entityId;
        this.data = data;
    }

    public static void write(ProjectileModelPacket packet, class_2540 buffer) {
        buffer.method_10804(packet.entityId);
        buffer.method_10794(packet.data.writeNbt());
    }

    public static ProjectileModelPacket read(class_2540 buffer) {
        int entityId = buffer.method_10816();
        ProjectileModelData data = new ProjectileModelData();
        class_2487 tag = buffer.method_10798();
        // When the buffer carries no tag, the data keeps an empty name and no parameters, so
        // hasModel is false.
        if (tag != null) {
            data.readNbt(tag);
        }
        return new ProjectileModelPacket(entityId, data);
    }

    /**
     * Applies when the projectile is loaded on the client.
     */
    public static void handle(ProjectileModelPacket packet, @Nullable class_1657 player, @NotNull class_2535 connection) {
        // Entities whose getProjectileAnimator is empty are left unchanged.
        EntityCallbackRegistry.whenEntityLoaded(packet.entityId, entity -> entity.getProjectileAnimator()
                .ifPresent(renderer -> renderer.setModel(packet.data.getAnimatable(), packet.data.getBoneScales())));
    }
}
