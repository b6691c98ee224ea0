package com.obretra.bradetix;

/**
 * The model debug mode: NONE, the mode a client starts in, turns the debug output off.
 */
public final class ModelMode {
    public static Type current = Type.NONE;

    private ModelMode() {
    }

    public enum Type {
        NONE
    }
}
