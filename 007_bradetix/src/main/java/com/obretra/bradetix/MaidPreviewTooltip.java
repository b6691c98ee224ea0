/*
 * Tooltip preview for a maid entity: its layout, text and entity-preview factories all receive the
 * maid, and they prefer the maid renderer's current model state over the state passed in.
 * `renderTooltipImage` draws the maid turning toward the mouse, then writes its model's display
 * name centred beneath it.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

import org.apache.commons.lang3.StringUtils;

public class MaidPreviewTooltip extends PreviewTooltip {
    private final EntityMaid maid;
    
    public MaidPreviewTooltip(EntityMaid maid) {
        this.maid = maid;
    }
    
    @Override
    protected PreviewLayout createLayout(int left, int top, boolean hasCustomName, NameTagChecks checks, ModelData modelData) {
        return new MaidPreviewLayout(left, top, hasCustomName, checks, modelData, this.maid);
    }
    
    @Override
    protected TextComponent createTextComponent(PreviewTooltip layout, String access, ModelData info) {
        // Falls back to `info` when no renderer is found or its state is null;
        // `requireNonNullElse` throws if both are null.
        ModelData modelData = RendererLookup.find(this.maid).map(AbstractYsmEntityRenderer::getCurrentState).orElse(null);
        return new MaidTextComponent(layout, access, Objects.requireNonNullElse(modelData, info), this.maid);
    }
    
    @Override
    protected EntityPreview createEntityPreview(PreviewTooltip layout, ModelData info) {
        ModelData modelData = RendererLookup.find(this.maid).map(AbstractYsmEntityRenderer::getCurrentState).orElse(null);
        return new EntityPreview(layout, Objects.requireNonNullElse(modelData, info));
    }
    
    @Override
    protected void renderTooltipImage(GuiGraphics graphics, int mouseX, int mouseY) {
        int x = this.left + 5;
        // Works in top-origin GUI units: the box's bottom edge sits 180 below the tooltip top.
        // Example: top 100 gives 100 + 180 - 171 = 109.
        int y = this.top + 180 - 171;
        int x2 = x + 125;
        int y2 = y + 171;
        graphics.pose().pushPose();
        // Pushing z forward by 75 draws the entity in front of tooltip content at lower depth;
        // push/pop keeps the shift from leaking.
        graphics.pose().translate(0.0f, 0.0f, 75.0f);
        // The entity box is 125 wide and 171 tall, drawn at scale 70.
        InventoryScreen.renderEntityInInventoryFollowsMouse(graphics, x, y, x2, y2, 70, 0.0f, mouseX, mouseY, this.maid);
        graphics.pose().popPose();
        RendererLookup.find(this.maid).ifPresent(e -> {
            String path = ModelSyncManager.findModel(e.getAnimation()).map(handler -> {
                Definition definition = handler.getInfo().getDefinition();
                if (definition != null) {
                    return TextLookupHelper.translate(handler, "metadata.name", definition.getName());
                }
                return "";
            }).filter(StringUtils::isNoneBlank).orElse(ModelPaths.fromPath(e.getAnimation()));
            // Wraps the name to the entity box's 125-pixel width.
            List<FormattedCharSequence> split = this.font.split(FormattedText.of(path), 125);
            // Text starts 25 below the box's bottom edge at top + 180.
            int yOffset = this.top + 205;
            for (FormattedCharSequence line : split) {
                int width = this.font.width(line);
                graphics.drawString(this.font, line, this.left + (135 - width) / 2, yOffset, 0xF3EFE0);
                yOffset += 10;
            }
        });
    }
}
