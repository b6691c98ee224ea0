// Stand-in for Minecraft's GameRenderer: holds the main camera; draws nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera mainCamera = new Camera();
    private final net.minecraft.client.renderer.state.GameRenderState gameRenderState = new net.minecraft.client.renderer.state.GameRenderState();

    private final com.mojang.blaze3d.platform.Lighting lighting = new com.mojang.blaze3d.platform.Lighting();
    private final net.minecraft.client.renderer.feature.FeatureRenderDispatcher featureRenderDispatcher = new net.minecraft.client.renderer.feature.FeatureRenderDispatcher();
    /** The GUI's picture-in-picture renderer factories by render state class (the game's GUI renderer builds each from its factory). */
    public final java.util.Map<Class<?>, java.util.function.Function<MultiBufferSource.BufferSource, ? extends net.minecraft.client.gui.render.pip.PictureInPictureRenderer<?>>> pictureInPictureRenderers = new java.util.LinkedHashMap<>();

    public com.mojang.blaze3d.platform.Lighting getLighting() {
        return lighting;
    }

    public net.minecraft.client.renderer.feature.FeatureRenderDispatcher getFeatureRenderDispatcher() {
        return featureRenderDispatcher;
    }

    public Camera getMainCamera() {
        return mainCamera;
    }

    /** The later form: the frame's render state. */
    public net.minecraft.client.renderer.state.GameRenderState getGameRenderState() {
        return gameRenderState;
    }

    // SRG name (Forge): getPositionColorShader (no shaders here)
    public static ShaderInstance m_172811_() {
        return null;
    }

    public static ShaderInstance getPositionTexShader() {
        return null;
    }

    // SRG name (Forge 1.19): getPositionTexShader
    public static ShaderInstance m_172817_() {
        return getPositionTexShader();
    }
}
