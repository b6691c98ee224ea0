// Stand-in for the game's GUI drawing context under its later name: records the widgets and texts drawn, as
// GuiGraphics does; entities drawn into the GUI draw nothing.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class GuiGraphicsExtractor extends GuiGraphics {
    /** Draws into the given frame. */
    public GuiGraphicsExtractor(GuiGraphics frame) {
        super(frame);
    }

    public void entity(EntityRenderState state, float scale, Vector3f translation, Quaternionf rotation, Quaternionf cameraRotation,
                       int left, int top, int right, int bottom) {
    }
}
