package com.obretra.bradetix;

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
        OptifineDetector.detect();
    }
}
