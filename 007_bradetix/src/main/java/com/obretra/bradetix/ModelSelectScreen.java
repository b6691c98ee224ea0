/*
 * Lets the player browse the synced model packs and the textures of one pack, and links to the
 * settings and download screens. Each pack button stores its name in selectedPack and calls
 * rebuildWidgets, which runs init again, so the texture row is rebuilt for the new pack.
 * selectedPack survives these rebuilds because it is only filled from the player's data while it
 * is still null.
 */
package com.obretra.bradetix;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * The model screen (chosen when the new screen is on).
 */
public class ModelSelectScreen extends Screen {
    /**
     * The option the next options screen opens on; set by select before the screen is built.
     */
    @Nullable
    private static String selectedOption;

    /**
     * The pack whose textures are listed: the player's model until another pack is clicked.
     */
    @Nullable
    private String selectedPack;

    public ModelSelectScreen() {
        super(Component.translatable("gui.yes_steve_model.model_select.title"));
    }

    /**
     * The options screen of the player's model, opening on the option select chose.
     */
    public ModelSelectScreen(String modelFiles, Map<String, AnimationClip> options, AttachmentSet modelData, PlayerVariableData data) {
        this();
    }

    public static void select(String option) {
        selectedOption = option;
    }

    @Override
    protected void init() {
        // Falls back to the player's current model. Without variable data the field stays null, so
        // no texture row is shown and the lookup is tried again on the next init.
        if (selectedPack == null) {
            selectedPack = PlayerVariableData.find(minecraft.player).map(PlayerVariableData::getModelName).orElse(null);
        }
        // Pack buttons are 50 wide and step by 52, which leaves a 2-pixel gap: the third pack
        // starts at x = 5 + 2 * 52 = 109.
        int x = 5;
        for (ModelInfo4 pack : ModelSyncManager.getModelInfos().values()) {
            addRenderableWidget(new PackSelectButton(x, 25, 50, 60, pack, button -> {
                selectedPack = pack.getName();
                rebuildWidgets();
            }));
            x += 52;
        }
        // A selected name with no matching synced model leaves out the texture row.
        ModelData model = selectedPack == null ? null : ModelSyncManager.findModel(selectedPack).orElse(null);
        if (model != null) {
            x = 5;
            for (String texture : model.getTextureNames()) {
                // Each texture gets its own preview player set to the pack and that texture, so
                // the buttons, 56 apart, show the skins side by side.
                PreviewPlayer preview = new PreviewPlayer();
                preview.setAnimation(selectedPack);
                preview.getState().setTexturePath(texture);
                addRenderableWidget(new PlayerTextureButton(x, 90, preview, model));
                x += 56;
            }
        }
        addRenderableWidget(new PositionButton(5, height - 50));
        addRenderableWidget(Button.builder(Component.translatable("gui.yes_steve_model.config.title"), button -> minecraft.setScreen(new ModelSettingsScreen()))
                .bounds(5, height - 25, 100, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.yes_steve_model.download.title"), button -> DownloadScreenManager.openDownloadScreen(this))
                .bounds(110, height - 25, 100, 20).build());
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
                .bounds(width - 105, height - 25, 100, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawCenteredString(font, title, width / 2, 10, 0xFFFFFF);
        super.render(graphics, mouseX, mouseY, partialTick);
        // Tooltips are drawn after super.render so they sit above every widget.
        for (Renderable renderable : renderables) {
            if (renderable instanceof PackSelectButton pack) {
                pack.renderDescriptionTooltip(graphics, this, mouseX, mouseY);
            }
        }
    }
}
