package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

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
}
