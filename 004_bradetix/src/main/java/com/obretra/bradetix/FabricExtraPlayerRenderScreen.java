/*
 * Lets the user place, size and turn the extra player preview with the mouse. The constructor
 * loads position, scale and yaw from RenderConfig into fields. Mouse handlers change those fields,
 * and pressing 'r' resets them. Closing the screen writes them back and saves each entry. Each
 * frame draws guide lines, the preview box with two square handles and the tip text. It then
 * renders the client player with the current, not yet saved, values.
 */
package com.obretra.bradetix;

import java.util.Iterator;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5481;

public class FabricExtraPlayerRenderScreen extends class_437 {
    private static final char resetKey = 'r';
    private int previewX;
    private int previewY;
    /**
     * Sets both box sides: the box is scale pixels wide and twice that tall, so a scale of 40
     * gives a 40 by 80 box.
     */
    private float previewScale;
    private float previewRotation;
    /**
     * A left press inside a handle sets a flag, and any button release clears both flags.
     */
    private boolean draggingPreview = false;
    private boolean draggingScale = false;

    public FabricExtraPlayerRenderScreen() {
        super(class_2561.method_43470("YSM Extra Player Render Config GUI"));
        this.previewX = (Integer) RenderConfig.EXTRA_PLAYER_X.get();
        this.previewY = (Integer) RenderConfig.EXTRA_PLAYER_Y.get();
        this.previewScale = ((Double) RenderConfig.EXTRA_PLAYER_SCALE.get()).floatValue();
        this.previewRotation = ((Double) RenderConfig.EXTRA_PLAYER_YAW.get()).floatValue();
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        int startX = this.previewX;
        int startY = this.previewY;
        // The far corner is also the scale handle's centre, found by the same formula used for the
        // hit test in method_25402, so the drawn handle and the clickable area line up.
        int endX = (int) ((float) startX + this.previewScale * 1.0F);
        int endY = (int) ((float) startY + this.previewScale * 2.0F);
        graphics.method_51448().method_22903();
        // The pose is pushed, then the guides and box are offset in depth by -500 minus
        // 50*scale/40, which is -550 at a scale of 40. The matching pop after the tip text
        // restores the pose before the entity is drawn.
        graphics.method_51448().method_46416(0.0F, 0.0F, -500.0F - 50.0F * this.previewScale / 40.0F);
        graphics.method_25301(this.field_22789 / 2 - 1, -2, this.field_22790 + 2, -1610612737);
        graphics.method_25292(-2, this.field_22789 + 2, this.field_22790 / 2 - 1, -1610612737);
        graphics.method_25301(10, -2, this.field_22790 + 2, -1610612737);
        graphics.method_25301(this.field_22789 - 10, -2, this.field_22790 + 2, -1610612737);
        graphics.method_25292(-2, this.field_22789 + 2, 10, -1610612737);
        graphics.method_25292(-2, this.field_22789 + 2, this.field_22790 - 10, -1610612737);
        // Draws the box outline, a fill, then 10 by 10 squares on the top-left corner (move
        // handle) and the bottom-right corner (scale handle).
        graphics.method_25301(startX, startY, endY, -65536);
        graphics.method_25301(endX, startY, endY, -65536);
        graphics.method_25292(startX, endX, startY, -65536);
        graphics.method_25292(startX, endX, endY, -65536);
        graphics.method_25296(startX, startY, endX, endY, 1342177279, 1342177279);
        graphics.method_25296(startX - 5, startY - 5, startX + 5, startY + 5, -16711777, -16711777);
        graphics.method_25296(endX - 5, endY - 5, endX + 5, endY + 5, -16777057, -16777057);
        // Tip text is wrapped at 500 pixels and each line is right-aligned 15 pixels from the
        // right edge, starting at y 15 and moving down 10 per line.
        int y = 15;
        class_5250 component = class_2561.method_43471("gui.yes_steve_model.extra_player_render.tips");
        List<class_5481> reorderingProcessors = this.field_22793.method_1728(component, 500);
        Iterator<class_5481> iterator = reorderingProcessors.iterator();
        while (iterator.hasNext()) {
            class_5481 reorderingProcessor = (class_5481) iterator.next();
            int lineWidth = this.field_22793.method_30880(reorderingProcessor);
            graphics.method_35720(this.field_22793, reorderingProcessor, this.field_22789 - 15 - lineWidth, y, 16777215);
            y += 10;
        }

        graphics.method_51448().method_22909();
        // The entity is drawn only while the client player exists.
        if (this.field_22787.field_1724 != null) {
            EntityPreviewRenderer.render(graphics, this.field_22787.field_1724, (float) this.previewX, (float) this.previewY, this.previewScale, this.previewRotation, 50, EntityPreviewRenderer.getDefaultPose());
        }

    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Hit test on an open 10 by 10 square centred on the top-left corner. At a very small
        // scale both squares overlap and both flags can be set.
        boolean inSquare = (double) (this.previewX - 5) < mouseX && mouseX < (double) (this.previewX + 5) && (double) (this.previewY - 5) < mouseY && mouseY < (double) (this.previewY + 5);
        if (button == 0 && inSquare) {
            this.draggingPreview = true;
        }

        int scaleX = (int) ((float) this.previewX + this.previewScale * 1.0F);
        int scaleY = (int) ((float) this.previewY + this.previewScale * 2.0F);
        boolean inSquare2 = (double) (scaleX - 5) < mouseX && mouseX < (double) (scaleX + 5) && (double) (scaleY - 5) < mouseY && mouseY < (double) (scaleY + 5);
        if (button == 0 && inSquare2) {
            this.draggingScale = true;
        }

        // The flags are set before delegating, so the result from super does not affect dragging.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        this.draggingPreview = false;
        this.draggingScale = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Order of checks: a scale drag wins over a move drag, and only when neither is active does a
     * right-button drag rotate.
     */
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.draggingScale) {
            // Scale follows the smaller of the horizontal distance and half the vertical distance
            // from the top-left corner, which keeps the box at 1:2. With the corner at (10,10) and
            // the mouse at (60,130) this gives min(50, 60) = 50.
            this.previewScale = (float) Math.min(mouseX - (double) this.previewX, (mouseY - (double) this.previewY) / 2.0D);
            return true;
        } else if (this.draggingPreview) {
            // The top-left corner jumps to the cursor, so the move handle centres under the mouse.
            this.previewX = (int) mouseX;
            this.previewY = (int) mouseY;
            return true;
        } else if (button == 1) {
            // Adds twice the horizontal drag delta to the rotation and ignores vertical movement.
            this.previewRotation = (float) ((double) this.previewRotation + dragX * 2.0D);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean method_25400(char codePoint, int modifiers) {
        // The reset needs both a lowercase or uppercase r and method_25443 returning true. The
        // reset values are stored only when the screen closes.
        if (Character.toLowerCase(codePoint) == 'r' && this.method_25443()) {
            this.previewX = 10;
            this.previewY = 10;
            this.previewScale = 40.0F;
            this.previewRotation = 5.0F;
        }

        return super.method_25400(codePoint, modifiers);
    }

    @Override
    public void method_25419() {
        // Each value is set and then saved. Scale and rotation are widened to Double to match the
        // types read in the constructor.
        RenderConfig.EXTRA_PLAYER_X.set(this.previewX);
        RenderConfig.EXTRA_PLAYER_X.save();
        RenderConfig.EXTRA_PLAYER_Y.set(this.previewY);
        RenderConfig.EXTRA_PLAYER_Y.save();
        RenderConfig.EXTRA_PLAYER_SCALE.set(Double.valueOf((double) this.previewScale));
        RenderConfig.EXTRA_PLAYER_SCALE.save();
        RenderConfig.EXTRA_PLAYER_YAW.set(Double.valueOf((double) this.previewRotation));
        RenderConfig.EXTRA_PLAYER_YAW.save();
        super.method_25419();
    }
}
