// Stand-in for the game's picture-in-picture renderer (later versions): draws a GUI element's render state into a
// texture of its own; the texture is not made here.
package net.minecraft.client.gui.render.pip;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

public abstract class PictureInPictureRenderer<T extends PictureInPictureRenderState> {
    protected final MultiBufferSource.BufferSource bufferSource;

    protected PictureInPictureRenderer(MultiBufferSource.BufferSource bufferSource) {
        this.bufferSource = bufferSource;
    }

    public abstract Class<T> getRenderStateClass();

    protected abstract String getTextureLabel();

    protected abstract void renderToTexture(PictureInPictureRenderState renderState, PoseStack poseStack);
}
