/*
 * Callback contract for start, stop, tick, resize, model loading and reloading, and incoming
 * messages; every method has an empty default body, so implementers override only the events they
 * need.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public interface LifecycleListener {

    default void onStart() {
    }

    default void onStop() {
    }

    default void onModelsLoaded(Map<String, ModelData> models) {
    }

    default void onResize(int x, int y) {
    }

    default void onModelsReloaded(Map<String, ModelData> models) {
    }

    default void onTick() {
    }

    /**
     * The message can be null, so overrides must check it before use.
     */
    default void onMessage(@Nullable class_2561 message) {
    }
}
