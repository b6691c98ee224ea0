package com.bradetix;

import java.util.Map;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * Told of the client model store's changes (screens showing the model list and its loading).
 */
public interface ModelListener {
    default void onStageChanged() {
    }

    default void onPreparing() {
    }

    default void onProgress(int total, int done) {
    }

    default void onCleared() {
    }

    default void onError(@Nullable Component message) {
    }

    default void onModelsChanged(Map<String, ModelResourceBundle> models) {
    }

    default void onModelsLoaded(Map<String, ModelResourceBundle> models) {
    }
}
