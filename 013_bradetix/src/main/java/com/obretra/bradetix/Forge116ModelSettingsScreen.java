package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.List;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;

/**
 * The Forge 1.16 model settings screen (the model key, while ModelConfig.USE_MODEL_SELECT_SCREEN is
 * off): the worn model's textures, a preview button each (a pick wears that texture and tells the
 * server), the count of the model's textures and the star button. Its name is its own: the later
 * versions' ModelSettingsScreen is another screen.
 */
public class Forge116ModelSettingsScreen extends Screen {
    public Forge116ModelSettingsScreen() {
        super(new StringTextComponent("Model Settings GUI"));
    }

    @Override
    protected void func_231160_c_() {
        ModelCapability worn = Forge116ModelSelectScreen.wornModel(this);
        List<ResourceLocation> textures = worn == null ? List.of() : ModelLoader.modelFiles.getOrDefault(worn.getLocation(), List.of());
        int columns = Math.max(1, (this.field_230708_k_ - 10) / 58);
        for (int i = 0; i < textures.size(); i++) {
            func_230480_a_(new ModelPreviewButton(5 + 58 * (i % columns), 30 + 106 * (i / columns), worn.getLocation(), textures.get(i)));
        }
        func_230480_a_(new ModelIconButton(5, 5));
        func_230480_a_(new ModelCountButton(30, 5));
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        ModelCapability worn = Forge116ModelSelectScreen.wornModel(this);
        Forge116ModelSelectScreen.drawWornModel(this, matrixStack,
                worn != null && ModelLoader.modelFiles.containsKey(worn.getLocation()) ? null : "The model is not loaded");
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }
}
