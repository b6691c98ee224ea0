// Stand-in for the game's vertex format and draw mode: names only. It is also the intermediary-named vertex format
// (class_293), so the mods' APIs written for this one (Iris) serve the Fabric parts.
package com.mojang.blaze3d.vertex;

public class VertexFormat extends net.minecraft.class_293 {
    public static final VertexFormat NEW_ENTITY = new VertexFormat();

    public enum Mode {
        QUADS
    }
}
