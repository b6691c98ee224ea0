// Stand-in for the game's lighting set-up (later versions): which light the next draws are lit by; drawing does nothing.
package com.mojang.blaze3d.platform;

public class Lighting {
    private Entry current;

    public void setupFor(Entry entry) {
        current = entry;
    }

    /** The light set up last (the game sets GL state here). */
    public Entry current() {
        return current;
    }

    public enum Entry {
        ENTITY_IN_UI
    }
}
