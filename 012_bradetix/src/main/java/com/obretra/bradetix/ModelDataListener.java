/*
 * Callback interface in which every method has an empty default body, so an implementer overrides
 * only the notifications it needs and ignores the rest.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public interface ModelDataListener {
    default void onReset() {
    }

    default void onStart() {
    }

    default void onEffectsUpdated(Map<String, ModelData> loadTasks) {
    }

    default void onSizeChanged(int totalCount, int activeCount) {
    }

    default void onFloatsUpdated(Map<String, ModelData> floatLoadTasks) {
    }

    default void onStop() {
    }

    default void onMessage(@Nullable class_2561 textComponent) {
    }
}
