package com.bradetix;

import net.minecraft.resources.Identifier;

/**
 * Builds the normal-map or specular companion of a texture id by appending a suffix to its path.
 */
public enum TextureSuffix {
    NORMAL("_n"),SPECULAR("_s");

    /**
     * values() returns a new array on every call, so one copy is cached here.
     */
    final static TextureSuffix[] VALUES = values();
    private final String suffix;

    TextureSuffix(String suffix) {
        this.suffix = suffix;
    }

    public Identifier withSuffix(Identifier identifier) {
        // Only the path changes and the namespace is kept. For example, "block/stone" becomes
        // "block/stone_n".
        return identifier.withPath(identifier.getPath() + suffix);
    }
}
