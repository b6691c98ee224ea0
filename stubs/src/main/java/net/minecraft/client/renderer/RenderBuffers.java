// Stand-in for the game's render buffers: the buffer source that draws nothing.
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final MultiBufferSource bufferSource = renderType -> null;
    private final OutlineBufferSource outlineBufferSource = new OutlineBufferSource();

    public OutlineBufferSource outlineBufferSource() {
        return outlineBufferSource;
    }

    public MultiBufferSource bufferSource() {
        return bufferSource;
    }
}
