package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;
import net.neoforged.fml.loading.FMLEnvironment;

/**
 * Client-side setup run once the runtime is available, after the packet table (see
 * ModEventHandler).
 */
public class ClientInitializer {

    /**
     * The compat hooks look for their mods on the client only.
     */
    public static void init() {
        if (!FMLEnvironment.dist.isClient()) {
            return;
        }
        BetterCombatCompat.init();
        PlayerAnimatorCompat.init();
        RealCameraCompat.refreshLoaded();
        ElytraSlotCompat.refresh();
        SimpleHatsCompat.checkLoaded();
        AcceleratedRenderingCompat.checkLoaded();
        TaczCompat.init();
        SuperbWarfareCompat.initCompat();
        ParCoolCompat.checkLoaded();
        SophisticatedBackpacksCompat.checkLoaded();
        OptifineDetector.detect();
    }

    /**
     * Whether the entity is a maid drawn with a model of its own (Touhou Little Maid). The maid hooks
     * are not in this build (YsmMaidHooks), so no entity is one.
     */
    public static boolean isModelEntity(Entity entity) {
        return false;
    }

    /**
     * Runs a server-sent script on a maid's model (see isModelEntity).
     */
    public static void applyMolang(Entity entity, String molang) {
    }

    /**
     * Hands a maid's model the variables its client sent (see isModelEntity: none here).
     */
    public static void applyModel(Entity entity, VariableSnapshot snapshot) {
    }
}
