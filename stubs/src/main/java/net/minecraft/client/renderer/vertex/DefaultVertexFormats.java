// Stand-in for the game's vertex formats under their Forge 1.16 (SRG) names: position and colour.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    /** Position and colour. */
    public static final VertexFormat field_181706_f = new VertexFormat();
}
