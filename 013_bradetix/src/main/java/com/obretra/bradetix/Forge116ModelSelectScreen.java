package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;

import org.apache.commons.lang3.tuple.Pair;

/**
 * The Forge 1.16 model select screen (the model key, while ModelConfig.USE_MODEL_SELECT_SCREEN is
 * on): the client's loaded models, one button each (a pick wears the model with its first texture
 * and tells the server), the worn one marked; the star button stars the worn model. Its name is its
 * own: the later versions' ModelSelectScreen is another screen.
 */
public class Forge116ModelSelectScreen extends Screen {
    public Forge116ModelSelectScreen() {
        super(new StringTextComponent("Model Select GUI"));
    }

    @Override
    protected void func_231160_c_() {
        ModelCapability worn = wornModel(this);
        List<Map.Entry<ResourceLocation, List<ResourceLocation>>> models = new ArrayList<>(ModelLoader.modelFiles.entrySet());
        models.removeIf(model -> model.getValue().isEmpty());
        models.sort(Map.Entry.comparingByKey());
        int columns = Math.max(1, (this.field_230708_k_ - 10) / 56);
        for (int i = 0; i < models.size(); i++) {
            Map.Entry<ResourceLocation, List<ResourceLocation>> model = models.get(i);
            func_230480_a_(new Forge116ModelSelectButton(5 + 56 * (i % columns), 30 + 94 * (i / columns),
                    worn != null && model.getKey().equals(worn.getLocation()), Pair.of(model.getKey(), model.getValue())));
        }
        func_230480_a_(new ModelIconButton(5, 5));
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        drawWornModel(this, matrixStack, ModelLoader.modelFiles.isEmpty() ? "No models loaded" : null);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }

    /**
     * The local player's model (its client copy), or null without a player.
     */
    static ModelCapability wornModel(Screen screen) {
        return screen.getMinecraft().field_71439_g == null ? null
                : screen.getMinecraft().field_71439_g.getCapability(PlayerCapabilities.modelCapability).orElse(null);
    }

    /**
     * Above the buttons: the worn model, its texture, whether it is starred and the animation it
     * plays (the roulette's extra one first); below, the note, if any.
     */
    static void drawWornModel(Screen screen, MatrixStack matrixStack, String note) {
        ModelCapability worn = wornModel(screen);
        if (worn != null) {
            boolean starred = screen.getMinecraft().field_71439_g.getCapability(ModelDataCapabilityHolder.CAPABILITY)
                    .map(starredModels -> starredModels.containsLocation(worn.getLocation())).orElse(false);
            String playing = worn.isIndexSet() ? worn.getModel() : worn.isPlaying() ? worn.getAnimation() : "";
            func_238471_a_(matrixStack, screen.getMinecraft().field_71466_p, worn.getLocation().func_110623_a() + " ("
                    + ResourcePaths.subPath(worn.getModelData()) + ")" + (starred ? ", starred" : "")
                    + (playing.isEmpty() ? "" : ", playing " + playing), screen.field_230708_k_ / 2, 10, 15986656);
        }
        if (note != null) {
            func_238471_a_(matrixStack, screen.getMinecraft().field_71466_p, note, screen.field_230708_k_ / 2, screen.field_230709_l_ / 2, 15986656);
        }
    }
}
