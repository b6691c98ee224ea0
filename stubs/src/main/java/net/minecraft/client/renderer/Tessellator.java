// Stand-in for the game's tessellator under its Forge 1.16 (MCP/SRG) names: one buffer; drawing does nothing.
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();

    /** The game's tessellator. */
    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    /** Its buffer. */
    public BufferBuilder func_178180_c() {
        return buffer;
    }

    /** Draws what the buffer holds. */
    public void func_78381_a() {
    }
}
