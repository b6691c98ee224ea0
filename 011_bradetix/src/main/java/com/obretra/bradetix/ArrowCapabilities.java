package com.obretra.bradetix;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The client's record of the models that handled arrows (ModelArrow.markHandled).
 */
public final class ArrowCapabilities {
    private static final Set<String> HANDLED_MODELS = ConcurrentHashMap.newKeySet();

    private ArrowCapabilities() {
    }

    public static void record(String modelId) {
        HANDLED_MODELS.add(modelId);
    }
}
