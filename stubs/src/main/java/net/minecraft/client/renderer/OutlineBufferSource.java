// Stand-in for the game's outline buffer source (later versions' render types): outlines in a colour; drawing does
// nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.rendertype.RenderType;

public class OutlineBufferSource {
    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    public VertexConsumer getBuffer(RenderType renderType) {
        return null;
    }
}
