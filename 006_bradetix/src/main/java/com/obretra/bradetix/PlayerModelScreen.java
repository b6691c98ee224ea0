/*
 * Lists the models in ModelLoader.modelFileIndex that have textures as a grid of
 * ModelSelectButtons, marking the one the local player's capability reports as worn. A second
 * button opens PlayerTextureScreen for whichever model is worn when it is clicked. The index is
 * read again each time the buttons are built and each time a frame is drawn.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.tuple.Pair;

/**
 * The loaded models, one button each (a click wears the model with its first texture), and the
 * worn model's textures (PlayerTextureScreen).
 */
public class PlayerModelScreen extends net.minecraft.client.gui.screens.Screen {
    public PlayerModelScreen() {
        super(Component.m_237113_("Player Model GUI"));
    }

    @Override
    protected void m_7856_() {
        m_169413_();
        ResourceLocation worn = wornModel();
        // Copied so that removing texture-less entries and sorting by ResourceLocation leave the
        // shared index untouched; every button that remains has at least one texture.
        List<Map.Entry<ResourceLocation, List<ResourceLocation>>> models = new ArrayList<>(ModelLoader.modelFileIndex.entrySet());
        models.removeIf(model -> model.getValue().isEmpty());
        models.sort(Map.Entry.comparingByKey());
        // Cells are 56 wide and 94 tall; e.g. an f_96543_ of 300 gives 290 / 56 = 5 columns, so i
        // = 7 sits at x 5 + 56 * 2 = 117, y 25 + 94 * 1 = 119. The max keeps one column when
        // f_96543_ is under 66.
        int columns = Math.max(1, (this.f_96543_ - 10) / 56);
        for (int i = 0; i < models.size(); i++) {
            Map.Entry<ResourceLocation, List<ResourceLocation>> model = models.get(i);
            m_142416_(new ModelSelectButton(5 + 56 * (i % columns), 25 + 94 * (i / columns), model.getKey().equals(worn),
                    Pair.of(model.getKey(), model.getValue())));
        }
        m_142416_(new OutlinedButton(5, 3, 80, 18, Component.m_237115_("gui.yes_steve_model.model.texture"), button -> {
            // The model worn now: a pick on this screen may have changed it
            ResourceLocation model = wornModel();
            List<ResourceLocation> textures = ModelLoader.modelFileIndex.get(model);
            // A model missing from the index makes the click do nothing; the new screen gets its
            // own copy of the texture list.
            if (textures != null) {
                this.f_96541_.m_91152_(new PlayerTextureScreen(this, model, new ArrayList<>(textures)));
            }
        }));
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        m_7333_(poseStack);
        if (ModelLoader.modelFileIndex.isEmpty()) {
            m_93208_(poseStack, this.f_96547_, "No models loaded", this.f_96543_ / 2, this.f_96544_ / 2, 15986656);
        }
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
    }

    private ResourceLocation wornModel() {
        LocalPlayer player = getMinecraft().f_91074_;
        // A one-element array because the lambda cannot assign a local; it stays null without a
        // player or when the capability is absent.
        ResourceLocation[] worn = {null};
        if (player != null) {
            player.getCapability(ModelCapabilityProvider2.CAPABILITY).ifPresent(capability -> worn[0] = capability.getModelId());
        }
        return worn[0];
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
