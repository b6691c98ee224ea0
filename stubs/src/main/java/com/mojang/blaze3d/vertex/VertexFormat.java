// Stand-in for the game's vertex format and draw mode: names only.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public static final VertexFormat NEW_ENTITY = new VertexFormat();

    public enum Mode {
        QUADS
    }
}
