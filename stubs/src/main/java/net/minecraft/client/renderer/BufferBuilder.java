// Stand-in for the game's buffer builder under its Forge 1.16 (MCP/SRG) names: takes vertices, draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder implements IVertexBuilder {
    /** Begins a batch of vertices of a GL mode and format. */
    public void func_181668_a(int mode, VertexFormat format) {
    }
}
