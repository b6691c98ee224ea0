/*
 * Attaches an optional CapabilityContainer to each class_1297 and saves it with the entity's NBT.
 * At construction, an EntityAnimationQueue built for the entity goes to
 * ModelSyncHandler.attachCapabilities, and a container is created only if the queue is non-empty
 * afterwards. getData and getAnimationState read that container. The save and load hooks write or
 * read it just before the target's own method_5652 and method_5749 calls. Every hook does nothing
 * when BradeTix is unavailable.
 */
package com.obretra.bradetix.mixin;

import com.obretra.bradetix.AnimationStateHolder;
import com.obretra.bradetix.CapabilityContainer;
import com.obretra.bradetix.BradeTix;
import com.obretra.bradetix.NamedType;
import com.obretra.bradetix.ModelSyncHandler;
import com.obretra.bradetix.EntityAnimationQueue;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_1297.class, priority = 500)
public abstract class EntityMixin implements AnimationStateHolder {

    /**
     * Stays null when the constructor hook returns early or the queue ends up empty. getData turns
     * null into an empty Optional, while getAnimationState passes null on to its caller.
     */
    @Unique
    @Nullable
    private CapabilityContainer container = null;

    @Override
    @Unique
    public @NotNull <T> Optional<T> getData(@NotNull NamedType<T> type) {
        if (container != null) {
            return container.getCapability(type);
        }
        return Optional.empty();
    }

    @Override
    @Unique
    public @Nullable CapabilityContainer getAnimationState() {
        return container;
    }

    /**
     * TAIL runs after the rest of the constructor body, so the entity is fully set up before the
     * queue is built from it.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_1299;Lnet/minecraft/class_1937;)V", at = @At("TAIL"))
    private void initModelData(class_1299<?> entityType, class_1937 world, CallbackInfo ci) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        // The cast goes through Object because the mixin class is not statically a class_1297,
        // although at runtime this is the target entity.
        EntityAnimationQueue queue = new EntityAnimationQueue((class_1297) (Object) this);
        ModelSyncHandler.attachCapabilities(queue);
        if (!queue.isEmpty()) {
            container = new CapabilityContainer(queue);
        }
    }

    /**
     * Runs inside method_5647 just before its method_5652 call, so the container writes into the
     * same compound that the entity's own save fills.
     */
    @Inject(method = "method_5647(Lnet/minecraft/class_2487;)Lnet/minecraft/class_2487;",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_1297;method_5652(Lnet/minecraft/class_2487;)V"))
    private void saveModelData(class_2487 nbt, CallbackInfoReturnable<class_2487> cir) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        if (container != null) {
            container.writeNbt(nbt);
        }
    }

    /**
     * Runs inside method_5651 just before its method_5749 call, reading from the same compound
     * that the entity loads from.
     */
    @Inject(method = "method_5651(Lnet/minecraft/class_2487;)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_1297;method_5749(Lnet/minecraft/class_2487;)V"))
    private void loadModelData(class_2487 nbt, CallbackInfo ci) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        // Without a container, any saved capability data in nbt is left unread and is not
        // restored.
        if (container != null) {
            container.readNbt(nbt);
        }
    }
}
