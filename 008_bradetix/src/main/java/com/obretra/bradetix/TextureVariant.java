/*
 * Derives a sibling texture id by appending the variant's suffix to the path and keeping the
 * namespace, so NORMAL turns "foo" into "foo_n".
 */
package com.obretra.bradetix;

import net.minecraft.class_2960;

public enum TextureVariant {
    NORMAL("_n"),
    SPECULAR("_s");
    
    static final TextureVariant[] VALUES = values();
    private final String suffix;

    TextureVariant(String suffix) {
        this.suffix = suffix;
    }

    public class_2960 withSuffix(class_2960 id) {
        return new class_2960(id.method_12836(), id.method_12832() + this.suffix);
    }
}
