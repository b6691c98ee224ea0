package com.obretra.bradetix;

/**
 * The mod's state at the start: the runtime (its native library) is loaded; when it can't be, the
 * mod is unavailable and logs why.
 */
public final class ModState {
    private ModState() {
    }

    public static void init() {
        ModRuntime.init();
        if (!ModRuntime.isAvailable()) {
            BradeTix.LOGGER.error(ModRuntime.statusText());
        }
    }
}
