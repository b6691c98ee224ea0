// Stand-in for the game's vertex buffer under its Forge 1.16 (MCP/SRG) names: vertices added to it go nowhere.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder implements IVertexBuilder {
    /** Begins a batch of vertices of the GL mode and format. */
    public void func_181668_a(int mode, VertexFormat format) {
    }
}
