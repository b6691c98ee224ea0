package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * Every callback defaults to a no-op, so implementers override only the events they need.
 */
public interface ModelEventListener {

    default void onReloadStart() {
    }

    /**
     * The player joined a world; the model store's state was reset for it.
     */
    default void onJoin() {
    }

    default void onPreparing() {
    }

    /**
     * count models of total are loaded (count 0 when a sync of total models starts).
     */
    default void onProgress(int total, int count) {
    }

    default void onFinish() {
    }

    default void onReloadEnd() {
    }

    default void onModelsLoaded(Map<String, ModelData> map) {
    }

    default void onViewportChanged(int i, int i2) {
    }

    default void onModelsUpdated(Map<String, ModelData> map) {
    }

    default void onClientTick() {
    }

    /**
     * The component may be null.
     */
    default void onMessage(@Nullable Component component) {
    }
}
