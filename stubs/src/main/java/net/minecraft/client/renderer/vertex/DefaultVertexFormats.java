// Stand-in for the game's vertex formats under their Forge 1.16 (MCP/SRG) names.
package net.minecraft.client.renderer.vertex;

public final class DefaultVertexFormats {
    /** Position and colour. */
    public static final VertexFormat field_181706_f = new VertexFormat();

    private DefaultVertexFormats() {
    }
}
