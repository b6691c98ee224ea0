/*
 * A clickable tile for choosing a model pack. Rendering fills the button area with a solid colour
 * and then draws the pack icon. When the texture manager has nothing for the pack's icon id, it
 * draws a bundled default icon instead. The label is wrapped into one or two centred lines near
 * the bottom, and a one-pixel outline is added while the button is hovered. renderTooltip is a
 * separate call that shows the pack's description, and the label and description both prefer
 * values from PropertyReader over the ModelInfo4 getters.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1044;
import net.minecraft.class_1047;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

import org.apache.commons.lang3.StringUtils;

public class FabricModelSelectButton extends class_4185 {
    private static final class_2960 ICON_TEXTURE = class_2960.method_60655("yes_steve_model", "texture/default_pack_icon.png");
    private final ModelInfo4 modelInfo;

    public FabricModelSelectButton(int x, int y, int width, int height, ModelInfo4 modelInfo, class_4185.class_4241 pressAction) {
        // The label comes from PropertyReader's "name" value, with modelInfo.getName() as the
        // fallback, and is fixed when the button is built.
        super(x, y, width, height, class_2561.method_43470(PropertyReader.read(modelInfo, "name", modelInfo.getName())), pressAction, field_40754);
        this.modelInfo = modelInfo;
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        class_327 textRenderer = client.field_1772;
        int backgroundColor = -6598176;
        context.method_25296(method_46426(), method_46427(), method_46426() + this.field_22758, method_46427() + this.field_22759, backgroundColor, backgroundColor);
        class_2960 textureId = NameFallback.resolveIcon(this.modelInfo.getId());
        // The missing texture is passed as the default, so the lookup returns that same instance
        // when no icon is registered, which lets the check below compare by identity.
        class_1044 texture = client.method_1531().method_34590(textureId, class_1047.method_4540());
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Fall back to the default icon when the pack icon is missing
        if (texture == class_1047.method_4540()) {
            context.method_25290(ICON_TEXTURE, method_46426(), method_46427(), 0.0F, 0.0F, this.field_22758, this.field_22759, this.field_22758, this.field_22759);
        } else {
            context.method_25290(textureId, method_46426(), method_46427(), 0.0F, 0.0F, this.field_22758, this.field_22759, this.field_22758, this.field_22759);
        }
        RenderSystem.disableBlend();
        // Splits the label at a width of 45, and the count of resulting lines picks the layout
        // below.
        List text = textRenderer.method_1728(method_25369(), 45);
        // Only the first two wrapped lines are drawn. For a button at y 0 with height 60, their y
        // positions are 41 and 50, and a single line sits at 45.
        if (text.size() > 1) {
            drawCenteredOrderedText(context, textRenderer, (class_5481) text.get(0), method_46426() + this.field_22758 / 2, (method_46427() + this.field_22759) - 19, 5592405);
            drawCenteredOrderedText(context, textRenderer, (class_5481) text.get(1), method_46426() + this.field_22758 / 2, (method_46427() + this.field_22759) - 10, 5592405);
        } else {
            drawCenteredText(context, textRenderer, method_25369(), method_46426() + this.field_22758 / 2, (method_46427() + this.field_22759) - 15, 5592405);
        }
        if (method_25367()) {
            // Hover border: left, top, right, bottom
            int hoverColor = -1982745;
            // The left and right strips run from one pixel below the top to one pixel above the
            // bottom, so the full-width top and bottom strips fill the corners. With width 40, the
            // right strip covers x+39 to x+40.
            context.method_25296(method_46426(), method_46427() + 1, method_46426() + 1, method_46427() + this.field_22759 - 1, hoverColor, hoverColor);
            context.method_25296(method_46426(), method_46427(), method_46426() + this.field_22758, method_46427() + 1, hoverColor, hoverColor);
            context.method_25296((method_46426() + this.field_22758) - 1, method_46427() + 1, method_46426() + this.field_22758, (method_46427() + this.field_22759) - 1, hoverColor, hoverColor);
            context.method_25296(method_46426(), (method_46427() + this.field_22759) - 1, method_46426() + this.field_22758, method_46427() + this.field_22759, hoverColor, hoverColor);
        }
    }

    public void renderTooltip(class_332 context, class_437 parent, int mouseX, int mouseY) {
        String description = PropertyReader.read(this.modelInfo, "description", this.modelInfo.getDescription());
        // A blank description means no tooltip is drawn at all, even when hovered.
        if (StringUtils.isBlank(description)) {
            return;
        }
        List tooltip = Collections.singletonList(class_2561.method_43470(description));
        if (method_49606()) {
            context.method_51448().method_22903();
            // The z shift of 4000 sits between the matching calls on the pose stack, so it only
            // affects this tooltip's drawing.
            context.method_51448().method_46416(0.0f, 0.0f, 4000.0f);
            context.method_51434(class_310.method_1551().field_1772, tooltip, mouseX, mouseY);
            context.method_51448().method_22909();
        }
    }

    private static void drawCenteredText(class_332 context, class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        // Integer division centres the text, so a 31-pixel text at centreX 50 starts at x 35. The
        // final false argument turns off the shadow, as in the ordered-text variant.
        context.method_51439(textRenderer, text, centerX - (textRenderer.method_27525(text) / 2), y, color, false);
    }

    private static void drawCenteredOrderedText(class_332 context, class_327 textRenderer, class_5481 text, int centerX, int y, int color) {
        context.method_51430(textRenderer, text, centerX - (textRenderer.method_30880(text) / 2), y, color, false);
    }
}
