// Stand-in for the game's render buffers: the buffer source that draws nothing.
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final MultiBufferSource bufferSource = renderType -> null;

    public MultiBufferSource bufferSource() {
        return bufferSource;
    }
}
