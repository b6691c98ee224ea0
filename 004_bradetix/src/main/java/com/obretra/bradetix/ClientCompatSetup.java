package com.obretra.bradetix;

/**
 * The Fabric client's checks of the optional mods the set-B compat classes serve (part 008's inits), run once
 * from ClientInitializer.init.
 */
public final class ClientCompatSetup {
    private ClientCompatSetup() {
    }

    public static void init() {
        AcceleratedRenderingCompat.init();
        ElytraSlotHelper.init();
        PlayerAnimatorCompat.detect();
        RealCameraCompat.detect();
    }
}
