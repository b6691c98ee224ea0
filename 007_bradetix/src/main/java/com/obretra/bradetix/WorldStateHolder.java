package com.obretra.bradetix;

/**
 * What an entity holder evaluates expressions against: its call guard, its variables and its
 * render data.
 */
public interface WorldStateHolder extends IndexedStore, RenderDataSource {
    WorldState getState();
}
