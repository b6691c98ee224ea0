// Stand-in for a GPU texture under its Forge 1.16 (MCP/SRG) names: its GL id (a number of its own here) and its load.
// It is the game's AbstractTexture under the Mojang names (the Forge 1.19 code's), so a texture serves both.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.resources.IResourceManager;

public abstract class Texture extends AbstractTexture {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final int id = NEXT_ID.incrementAndGet();

    /** Its GL texture id. */
    public int func_110552_b() {
        return id;
    }

    /** Loads it. */
    public abstract void func_195413_a(IResourceManager manager) throws IOException;
}
