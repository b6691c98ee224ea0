// Stand-in for the game's render buffers: the buffer source that draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/**
 * Its buffer source gives null for every render type, unlike the game's.
 */
public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource() {
        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return null;
        }
    };
    private final OutlineBufferSource outlineBufferSource = new OutlineBufferSource();

    public OutlineBufferSource outlineBufferSource() {
        return outlineBufferSource;
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return bufferSource;
    }
}
