/*
 * Provides a 52x90 clickable card for one player model in a selection screen. Each frame it draws
 * the card: the background, an optional hover texture, a live model preview clipped above a
 * 20-pixel title strip, an optional focus texture, the title, a border or dimming overlay, and a
 * star icon. Each frame it also sets the preview's animation hover and focus states. Clicking
 * applies the model and texture, sending a packet to the server when the client is modded.
 * renderTooltip is a separate call that shows localized details, cached for each language and for
 * each key state.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Map;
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

public class ModelCardWidget extends class_4185 {

    private static final class_2960 ICON_TEXTURE = class_2960.method_60655("yes_steve_model", "texture/icon.png");

    protected final boolean selected;

    protected final ModelContext2 modelEntry;

    protected final PreviewPlayerEntity modelSummary;

    private final String hoverKey;

    private final String fadeoutKey;

    private final String focusKey;

    /**
     * Length of the fadeout state after hover ends. It is 0 when the bundle has no "hover_fadeout"
     * texture, and in that case the fadeout branch in rendering never fires.
     */
    private final double fadeoutDuration;

    private final boolean showTitle;

    private final int backgroundColor;

    @Nullable
    private IdentifierProvider hoverTexture = null;

    @Nullable
    private IdentifierProvider focusTexture = null;

    @Nullable
    private String lastLanguage;

    private final class_2561 title;

    @Nullable
    private List<class_2561> cachedLines = null;

    @Nullable
    private List<class_2561> cachedLinesAlt = null;

    /**
     * Refreshed on every frame while hovered, so after the pointer leaves it holds the time the
     * hover ended. The initial -1 makes the elapsed time large, so no fadeout shows before the
     * first hover.
     */
    private long hoverStartTime = -1L;

    public ModelCardWidget(int x, int y, boolean z, PreviewPlayerEntity profile, ModelContext2 context) {
        super(x, y, 52, 90, buildTitle(profile, context), button -> {
        }, field_40754);

        this.selected = z;
        // A selected card gets a translucent dark background, and any other card gets an opaque
        // grey.
        this.backgroundColor = z ? 0x7F000000 : 0xFF434242;

        this.modelEntry = context;
        this.modelSummary = profile;
        this.showTitle = context.getMetadata().getValues().isShowTitle();

        this.title = class_2561.method_43470(NameFallback.fallback(profile.getModelName()));

        this.hoverTexture = context.getInfo().getGuiBackground() == null ? null : DynamicTextureCache.get(context.getInfo().getGuiBackground(), true, 200);
        this.focusTexture = context.getInfo().getGuiForeground() == null ? null : DynamicTextureCache.get(context.getInfo().getGuiForeground(), true, 200);

        Map<String, ModelDefinition2> options = context.getBundle().getTextures();

        if (options.containsKey("hover")) {
            this.hoverKey = "hover";
        } else {
            this.hoverKey = "empty";
        }

        if (options.containsKey("hover_fadeout")) {
            this.fadeoutKey = "hover_fadeout";
            // Example: a "hover_fadeout" scale of 2 gives a fadeout of 100 time units as measured
            // by class_156.method_658.
            this.fadeoutDuration = 50.0F * options.get("hover_fadeout").scale;
        } else {
            this.fadeoutKey = "empty";
            this.fadeoutDuration = 0.0;
        }

        if (options.containsKey("focus")) {
            this.focusKey = "focus";
        } else {
            this.focusKey = "empty";
        }
    }

    /**
     * Prefers a non-blank name from the metadata definition, resolved through PropertyReader under
     * "metadata.name". Otherwise it falls back to the model name, which is the same text the title
     * field holds.
     */
    private static class_5250 buildTitle(PreviewPlayerEntity profile, ModelContext2 context) {
        ModelDefinition3 properties = context.getMetadata().getDefinition();

        if (properties != null && !StringUtils.isBlank(properties.getName())) {
            return class_2561.method_43470(PropertyReader.read(context, "metadata.name", properties.getName()));
        } else {
            return class_2561.method_43470(NameFallback.fallback(profile.getModelName()));
        }
    }

    /**
     * With SHOW_TITLE on, the fallback model-name title replaces the metadata-based message passed
     * to the superclass.
     */
    @Override
    public class_2561 method_25369() {
        if (RenderConfig.SHOW_TITLE.get()) {
            return title;
        }

        return super.method_25369();
    }

    /**
     * Clicking the already-selected card does nothing, and nothing happens when there is no client
     * player.
     */
    @Override
    public void method_25306() {
        if (selected) {
            return;
        }

        class_746 player = class_310.method_1551().field_1724;

        if (player != null) {
            player.getModelCapability().ifPresent(value -> {
                // On a modded client, a model that the capability does not allow is only requested
                // from the server, with no local change. An allowed model is set locally first and
                // then announced to the server.
                if (ModNetworking.isClientModded()) {
                    if (!value.isAllowed(modelSummary.getCurrentModel().getMetadata().getKey())) {
                        ModNetworking.sendToServer(new StringPairPacket(modelSummary.getModelName(), modelSummary.getTextureName()));
                        return;
                    }

                    value.setTextures(modelSummary.getModelName(), modelSummary.getTextureName());
                    ModNetworking.sendToServer(new StringPairPacket(value.getModelName(), value.getTextureName()));
                } else {
                    value.setTextures(modelSummary.getModelName(), modelSummary.getTextureName());
                }
            });
        }
    }

    @Override
    public void method_48579(class_332 arg, int mouseX, int mouseY, float partialTick) {
        AnimationContainer container = modelSummary.getModelInfo();

        // Hover state goes to hoverKey while hovered, to fadeoutKey until fadeoutDuration has
        // elapsed since hover ended, and to "empty" after that.
        if (method_49606()) {
            this.hoverStartTime = class_156.method_658();
            container.setHoverState(hoverKey);
        } else if (class_156.method_658() - this.hoverStartTime < this.fadeoutDuration) {
            container.setHoverState(fadeoutKey);
        } else {
            container.setHoverState("empty");
        }

        if (method_25370()) {
            container.setFocusState(focusKey);
        } else {
            container.setFocusState("empty");
        }

        class_310 client = class_310.method_1551();
        class_327 font = client.field_1772;

        int entryX = method_46426();
        int entryY = method_46427();
        int width = field_22758;
        int height = field_22759;

        arg.method_25296(entryX, entryY, entryX + width, entryY + height, backgroundColor, backgroundColor);

        if (hoverTexture != null) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            arg.method_25290(hoverTexture.getIdentifier().get(), entryX, entryY, 0.0F, 0.0F, width, height, width, height);
            RenderSystem.disableBlend();
        }

        class_1041 window = client.method_22683();
        double scaleFactor = window.method_4495();

        // The scissor box needs framebuffer pixels, so the GUI coordinates are multiplied by the
        // window scale. y is the window value minus the scaled bottom edge of the preview area,
        // which flips the axis for the bottom-left origin of the scissor. Example: entryY 10,
        // height 90 and scale 2 give a bottom edge at 80, y = method_4506 - 160, and h = 140.
        int x = (int) (entryX * scaleFactor);
        int y = (int) (window.method_4506() - (entryY + height - 20) * scaleFactor);
        int w = (int) (width * scaleFactor);
        int h = (int) ((height - 20) * scaleFactor);

        RenderSystem.enableScissor(x, y, w, h);

        // The preview is centred horizontally and pushed 20 down. The scissor keeps it out of the
        // bottom 20 pixels, which are reserved for the title text.
        EntityPreviewRenderer.render(entryX + width / 2.0F, entryY + height / 2.0F + 20.0F, 30.0F, partialTick, modelSummary, AnimationDispatcher.getInstance(), showTitle, true);

        RenderSystem.disableScissor();

        // Depth shared by the focus overlay, the border, the dimming and the star icon, so they
        // draw over the model preview.
        int zLevel = 3500;

        if (focusTexture != null) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            arg.method_25291(focusTexture.getIdentifier().get(), entryX, entryY, zLevel, 0.0F, 0.0F, width, height, width, height);
            RenderSystem.disableBlend();
        }

        // Wraps the title at 45 pixels. At most two lines are drawn, so any third line and beyond
        // is dropped.
        List<class_5481> lines = font.method_1728(method_25369(), 45);

        if (lines.size() > 1) {
            arg.method_35719(font, lines.get(0), entryX + width / 2, entryY + height - 19, 0xF3EFE0);
            arg.method_35719(font, lines.get(1), entryX + width / 2, entryY + height - 10, 0xF3EFE0);
        } else {
            arg.method_27534(font, method_25369(), entryX + width / 2, entryY + height - 15, 0xF3EFE0);
        }

        // The four 1-pixel rectangles form an outline along the card's left, top, right and bottom
        // edges.
        if (!selected && method_25367()) {
            arg.method_33284(entryX, entryY + 1, entryX + 1, entryY + height - 1, zLevel, 0xFFF3EFE0, 0xFFF3EFE0);
            arg.method_33284(entryX, entryY, entryX + width, entryY + 1, zLevel, 0xFFF3EFE0, 0xFFF3EFE0);
            arg.method_33284(entryX + width - 1, entryY + 1, entryX + width, entryY + height - 1, zLevel, 0xFFF3EFE0, 0xFFF3EFE0);
            arg.method_33284(entryX, entryY + height - 1, entryX + width, entryY + height, zLevel, 0xFFF3EFE0, 0xFFF3EFE0);
        }

        if (selected) {
            arg.method_33284(entryX, entryY, entryX + width, entryY + height, zLevel, 0x9F222222, 0x9F222222);
        }

        if (client.field_1724 == null) {
            return;
        }

        // The star icon is drawn in the top-right corner only when the player's starred set
        // contains this model's name.
        client.field_1724.getStarModel().ifPresent(value -> {
            if (value.containsValue(modelSummary.getModelName())) {
                arg.method_25291(ICON_TEXTURE, entryX + width - 14, entryY, zLevel, 16.0F, 0.0F, 16, 16, 256, 256);
            }
        });
    }

    /**
     * Draws only while method_49606 is true. The pose is pushed and translated to z 4000 so the
     * tooltip sits above the card's z 3500 overlays, then popped again.
     */
    public void renderTooltip(class_332 arg, class_437 screen, int mouseX, int mouseY) {
        if (method_49606()) {
            arg.method_51448().method_22903();
            arg.method_51448().method_46416(0.0F, 0.0F, 4000.0F);

            String value = class_310.method_1551().method_1526().method_4669();

            // A change of language discards both cached tooltip variants, so they are rebuilt in
            // the new language.
            if (!Objects.equals(lastLanguage, value)) {
                lastLanguage = value;
                cachedLinesAlt = null;
                cachedLines = null;
            }

            // Holding key code 340 or 344 selects the alternate tooltip built with the true flag.
            // Each variant is built once and then reused until the language changes.
            if (class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), 340) || class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), 344)) {
                if (cachedLinesAlt == null) {
                    cachedLinesAlt = PropertyReader.readLocalized(modelEntry, value, modelSummary.getModelName(), true);
                }

                arg.method_51434(class_310.method_1551().field_1772, cachedLinesAlt, mouseX, mouseY);
            } else {
                if (cachedLines == null) {
                    cachedLines = PropertyReader.readLocalized(modelEntry, value, modelSummary.getModelName(), false);
                }

                arg.method_51434(class_310.method_1551().field_1772, cachedLines, mouseX, mouseY);
            }

            arg.method_51448().method_22909();
        }
    }

    /**
     * The selected card reports false here, so it does not react to the mouse, which matches the
     * early return in method_25306.
     */
    @Override
    protected boolean method_25361(double mouseX, double mouseY) {
        return !this.selected && super.method_25361(mouseX, mouseY);
    }
}
