package com.obretra.bradetix;

/**
 * The client's model setup, run once the key bindings are registered.
 *
 * <p>No part says what the setup registers: the animation conditions and model constructors it
 * could hand to PlayerAnimationDispatcher and GeoModelConstructor exist nowhere (and those two are
 * left out with the model geometry), so there is nothing to register yet.
 */
public final class ModelRegistrar {
    public static void registerAll() {
    }

    public static void registerEvents() {
    }
}
