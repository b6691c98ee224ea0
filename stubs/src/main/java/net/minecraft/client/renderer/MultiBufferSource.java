// Stand-in for the game's buffer source: hands out a vertex consumer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    // SRG name (Forge 1.19): getBuffer
    default VertexConsumer m_6299_(RenderType renderType) {
        return getBuffer(renderType);
    }

    /** The buffer source that draws at once (later versions: the GUI's); drawing does nothing here. */
    class BufferSource implements MultiBufferSource {
        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return VertexConsumer.NOOP;
        }

        /** Draws what was buffered: nothing here. */
        public void endBatch() {
        }
    }
}
