/*
 * Draws a 52x90 button for one model preview and applies that model when pressed. The constructor
 * fixes the selection state, loads any background and foreground images, and chooses hover,
 * fadeout and focus animation keys, using "empty" for any the model lacks. Each render call first
 * writes hover and focus keys into the profile's PreviewAnimationState, so the preview's animation
 * follows this button. It then draws the layers in order: background, model, foreground, label,
 * outline or overlay, and star icon. renderTooltip is a separate entry point that caches its lines
 * per language and per shift state.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1041;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_746;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.Nullable;

public class PlayerModelButton extends class_4185 {

    /**
     * The star icon is a 16x16 region taken at u=16 from this 256x256 sheet.
     */
    private static final class_2960 ICON_TEXTURE = new class_2960("yes_steve_model", "texture/icon.png");
    /**
     * Selected buttons ignore presses, report false from method_25361, draw a full overlay and get
     * no outline.
     */
    protected final boolean selected;

    private final int backgroundColor;

    protected final ModelData entry;

    protected final PreviewModel profile;

    private final String hoverKey;

    private final String hoverFadeoutKey;

    private final String focusKey;

    /**
     * Measured in milliseconds; it is 0 when the model has no "hover_fadeout", so the fadeout
     * branch in render is never taken.
     */
    private final double fadeoutDuration;

    private final boolean animated;

    @Nullable
    private ImageTexture previewTexture;

    @Nullable
    private ImageTexture hoverTexture;

    private final class_2561 displayName;

    @Nullable
    private String cachedLanguage;

    /**
     * Both tooltip caches are cleared together whenever the game language differs from
     * cachedLanguage.
     */
    @Nullable
    private List<class_2561> cachedLines;

    @Nullable
    private List<class_2561> cachedUnicodeLines;

    /**
     * Starts at -1 and is restamped on every frame spent hovered, so fadeout timing runs from the
     * last hovered frame.
     */
    private long lastHoverTime;

    public PlayerModelButton(int i, int i2, boolean z, PreviewModel profile, ModelData modelData) {
        // The action handed to the superclass does nothing; the press behaviour lives in
        // method_25306.
        super(i, i2, 52, 90, buildTitle(profile, modelData), button -> {
        }, field_40754);
        this.previewTexture = null;
        this.hoverTexture = null;
        this.cachedUnicodeLines = null;
        this.cachedLines = null;
        this.lastHoverTime = -1L;
        this.selected = z;
        // Selected and unselected buttons each get their own fixed background colour.
        this.backgroundColor = z ? 2130706432 : -12369342;
        this.entry = modelData;
        this.profile = profile;
        this.animated = modelData.getInfo().getProperties().isAnimated();
        this.displayName = class_2561.method_43470(ModelIdUtil.toDisplayName(profile.getModelId()));
        // An image is loaded only when the model supplies one; a null texture makes render skip
        // that layer.
        this.previewTexture = modelData.getPreviewImages().getBackground() == null ? null : ImageTextureLoader.load(modelData.getPreviewImages().getBackground(), true, 200);
        this.hoverTexture = modelData.getPreviewImages().getForeground() == null ? null : ImageTextureLoader.load(modelData.getPreviewImages().getForeground(), true, 200);
        Object2ReferenceMap<String, AnimationClip> props = modelData.getAnimationFile().getAnimations();
        if (props.containsKey("hover")) {
            this.hoverKey = "hover";
        } else {
            this.hoverKey = "empty";
        }
        if (props.containsKey("hover_fadeout")) {
            this.hoverFadeoutKey = "hover_fadeout";
            // Animation length in ticks, converted to milliseconds
            this.fadeoutDuration = props.get("hover_fadeout").length * 50.0f;
        } else {
            this.hoverFadeoutKey = "empty";
            this.fadeoutDuration = 0.0d;
        }
        if (props.containsKey("focus")) {
            this.focusKey = "focus";
        } else {
            this.focusKey = "empty";
        }
    }

    /**
     * Static so the label can be computed inside the super call. It uses the translated metadata
     * name when that name is present and not blank, and otherwise the display name derived from
     * the model id.
     */
    private static class_5250 buildTitle(PreviewModel profile, ModelData modelData) {
        ModelMetadata metadata = modelData.getInfo().getMetadata();
        return (metadata == null || StringUtils.isBlank(metadata.getName())) ? class_2561.method_43470(ModelIdUtil.toDisplayName(profile.getModelId())) : class_2561.method_43470(ModelLanguage.translate(modelData, "metadata.name", metadata.getName()));
    }

    @Override
    public class_2561 method_25369() {
        // With SHOW_MODEL_ID_NAME on, the label drawn in render shows the id-derived name instead
        // of the title.
        if (ClientConfig.SHOW_MODEL_ID_NAME.get().booleanValue()) {
            return this.displayName;
        }
        return super.method_25369();
    }

    public void method_25306() {
        // Pressing an already selected button does nothing, and with no local player nothing
        // happens either.
        if (this.selected) {
            return;
        }
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            player.getModelCapability().ifPresent(modelCap -> {
                // With a server available, the model is set locally only when the requirement is
                // met; otherwise only the request packet is sent. Without a server, the model is
                // set locally and nothing is sent.
                if (NetworkHandler.isServerAvailable()) {
                    if (modelCap.meetsRequirement(this.profile.getModel().getInfo().getRequirement())) {
                        modelCap.setModelAndTexture(this.profile.getModelId(), this.profile.getTextureId());
                        // The packet carries the capability's ids read after the set call, so it
                        // matches the local state.
                        NetworkHandler.sendToServer(new SetModelPacket(modelCap.getModelId(), modelCap.getTextureId()));
                        return;
                    } else {
                        NetworkHandler.sendToServer(new SetModelPacket(this.profile.getModelId(), this.profile.getTextureId()));
                        return;
                    }
                }
                modelCap.setModelAndTexture(this.profile.getModelId(), this.profile.getTextureId());
            });
        }
    }

    @Override
    public void method_48579(class_332 guiGraphics, int i, int i2, float f) {
        PreviewAnimationState animationState = this.profile.getAnimationState();
        // While the button is hovered the hover key plays. After the pointer leaves, the fadeout
        // key plays until the elapsed time reaches fadeoutDuration; for a 10-tick fadeout that is
        // 500 ms. After that the key returns to "empty".
        if (method_49606()) {
            this.lastHoverTime = class_156.method_658();
            animationState.setHoverAnimation(this.hoverKey);
        } else if (class_156.method_658() - this.lastHoverTime < this.fadeoutDuration) {
            animationState.setHoverAnimation(this.hoverFadeoutKey);
        } else {
            animationState.setHoverAnimation("empty");
        }
        if (method_25370()) {
            animationState.setFocusAnimation(this.focusKey);
        } else {
            animationState.setFocusAnimation("empty");
        }
        class_310 minecraft = class_310.method_1551();
        class_327 font = minecraft.field_1772;
        int method_46426 = method_46426();
        int method_46427 = method_46427();
        // Equal start and end colours give a flat fill over the whole button.
        guiGraphics.method_25296(method_46426, method_46427, method_46426 + this.field_22758, method_46427 + this.field_22759, this.backgroundColor, this.backgroundColor);
        if (this.previewTexture != null) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            guiGraphics.method_25290(this.previewTexture.getTextureLocation().get(), method_46426, method_46427, 0.0f, 0.0f, this.field_22758, this.field_22759, this.field_22758, this.field_22759);
            RenderSystem.disableBlend();
        }
        // Scissor values are in framebuffer pixels with the origin at the bottom, so y is flipped.
        // For y=10 at scale 2 in a 480-pixel-high window, the clip starts at 480-80*2=320 and is
        // 140 high.
        class_1041 window = class_310.method_1551().method_22683();
        double guiScale = window.method_4495();
        // Clip the model to the button area above the two-line label
        RenderSystem.enableScissor((int) (method_46426 * guiScale), (int) (window.method_4506() - (method_46427 + this.field_22759 - 20) * guiScale), (int) (this.field_22758 * guiScale), (int) ((this.field_22759 - 20) * guiScale));
        // The model is centred horizontally and drawn 20 units below the vertical centre at scale
        // 30. The scissor must be disabled right after, or every later layer would be clipped too.
        PreviewRenderer.renderModel(method_46426 + (this.field_22758 / 2.0f), method_46427 + (this.field_22759 / 2.0f) + 20.0f, 30.0f, minecraft.method_1488(), this.profile, PreviewRotation.getDefault(), this.animated, true);
        RenderSystem.disableScissor();
        // One depth value is shared by the foreground image, outline, overlay and star, and
        // renderTooltip translates to 4000, above it.
        int i3 = 3500;
        if (this.hoverTexture != null) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            guiGraphics.method_25291(this.hoverTexture.getTextureLocation().get(), method_46426, method_46427, i3, 0.0f, 0.0f, this.field_22758, this.field_22759, this.field_22758, this.field_22759);
            RenderSystem.disableBlend();
        }
        // The label wraps at width 45. With two or more lines only the first two are drawn, at 19
        // and 10 above the bottom edge, while a single line is centred 15 above it.
        List lines = font.method_1728(method_25369(), 45);
        if (lines.size() > 1) {
            guiGraphics.method_35719(font, (class_5481) lines.get(0), method_46426 + (this.field_22758 / 2), (method_46427 + this.field_22759) - 19, 15986656);
            guiGraphics.method_35719(font, (class_5481) lines.get(1), method_46426 + (this.field_22758 / 2), (method_46427 + this.field_22759) - 10, 15986656);
        } else {
            guiGraphics.method_27534(font, method_25369(), method_46426 + (this.field_22758 / 2), (method_46427 + this.field_22759) - 15, 15986656);
        }
        if (!this.selected && method_25367()) {
            // Four strips, each 1 pixel wide, draw the left, top, right and bottom edges of the
            // outline.
            guiGraphics.method_33284(method_46426, method_46427 + 1, method_46426 + 1, (method_46427 + this.field_22759) - 1, i3, -790560, -790560);
            guiGraphics.method_33284(method_46426, method_46427, method_46426 + this.field_22758, method_46427 + 1, i3, -790560, -790560);
            guiGraphics.method_33284((method_46426 + this.field_22758) - 1, method_46427 + 1, method_46426 + this.field_22758, (method_46427 + this.field_22759) - 1, i3, -790560, -790560);
            guiGraphics.method_33284(method_46426, (method_46427 + this.field_22759) - 1, method_46426 + this.field_22758, method_46427 + this.field_22759, i3, -790560, -790560);
        }
        if (this.selected) {
            guiGraphics.method_33284(method_46426, method_46427, method_46426 + this.field_22758, method_46427 + this.field_22759, i3, -1625152990, -1625152990);
        }
        if (minecraft.field_1724 != null) {
            // The star appears in the top-right corner only when the player's starred models
            // include this model id.
            minecraft.field_1724.getStarModels().ifPresent(starModels -> {
                if (starModels.containsModel(this.profile.getModelId())) {
                    guiGraphics.method_25291(ICON_TEXTURE, (method_46426 + this.field_22758) - 14, method_46427, i3, 16.0f, 0.0f, 16, 16, 256, 256);
                }
            });
        }
    }

    public void renderTooltip(class_332 graphics, class_437 screen, int i, int i2) {
        // The push here must pair with the pop at the end, which only runs inside this branch.
        if (method_49606()) {
            graphics.method_51448().method_22903();
            graphics.method_51448().method_46416(0.0f, 0.0f, 4000.0f);
            String language = class_310.method_1551().method_1526().method_4669();
            if (!Objects.equals(this.cachedLanguage, language)) {
                this.cachedLanguage = language;
                this.cachedLines = null;
                this.cachedUnicodeLines = null;
            }
            // 340 / 344: left / right shift held
            if (class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), 340) || class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), 344)) {
                // Each shift variant is built lazily and cached on its own, so toggling shift does
                // not rebuild the lines until the language changes.
                if (this.cachedUnicodeLines == null) {
                    this.cachedUnicodeLines = ModelLanguage.getTooltip(this.entry, language, this.profile.getModelId(), true);
                }
                graphics.method_51434(class_310.method_1551().field_1772, this.cachedUnicodeLines, i, i2);
            } else {
                if (this.cachedLines == null) {
                    this.cachedLines = ModelLanguage.getTooltip(this.entry, language, this.profile.getModelId(), false);
                }
                graphics.method_51434(class_310.method_1551().field_1772, this.cachedLines, i, i2);
            }
            graphics.method_51448().method_22909();
        }
    }

    @Override
    protected boolean method_25361(double d, double d2) {
        // While selected, this returns false whatever the coordinates are.
        return !this.selected && super.method_25361(d, d2);
    }
}
