package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Every module built so far, in creation order.
 */
public final class ModuleRegistry {
    private static final List<ModuleBase> MODULES = new ArrayList<>();

    private ModuleRegistry() {
    }

    public static synchronized void register(ModuleBase module) {
        MODULES.add(module);
    }

    /**
     * The client's attachment types (ModelEvents.registerAttachments): the modules keep none of
     * their own, so none is added.
     */
    public static void register(DeferredRegister<AttachmentType<?>> attachments) {
    }

    /**
     * A gun event of an entity other than the local player (GunEventHandler): only maids carry a model
     * of their own besides players, and the maid hooks are not in this build (see
     * ClientInitializer.isModelEntity), so there is no model to refresh.
     */
    public static void refresh(LivingEntity entity) {
    }
}
