/*
 * Maps each polygon kind to the string a model file names it with, and fromString turns that
 * string back into its constant.
 */
package com.obretra.bradetix;

import java.io.IOException;

/**
 * A mesh's polygons named by kind instead of listed: quads or triangles.
 */
public enum ModelReference {
    QUAD_LIST("quad_list"),
    TRI_LIST("tri_list");

    private final String value;

    ModelReference(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Searches values() in order; any string matching no constant, null included, ends in an
     * IOException naming it.
     */
    public static ModelReference fromString(String value) throws IOException {
        for (ModelReference reference : values()) {
            if (reference.value.equals(value)) {
                return reference;
            }
        }
        throw new IOException("Unknown polygon kind: " + value);
    }
}
