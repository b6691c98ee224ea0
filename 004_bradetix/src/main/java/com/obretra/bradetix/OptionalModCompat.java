package com.obretra.bradetix;

/**
 * The other key-binding mod KeyBindingRegistrar asks for before Amecs. No file names that mod or
 * says what its bindings do, so it counts as absent and its factory builds nothing.
 */
public class OptionalModCompat {
    public static boolean isLoaded() {
        return false;
    }

    public static KeyBindingFactory createKeyBinding() {
        return builder -> null;
    }
}
