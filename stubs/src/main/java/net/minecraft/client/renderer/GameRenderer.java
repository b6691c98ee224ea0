// Stand-in for Minecraft's GameRenderer: holds the main camera; draws nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera mainCamera = new Camera();

    public Camera getMainCamera() {
        return mainCamera;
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
