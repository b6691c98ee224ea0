package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_746;

/**
 * The model screen the model key opens when RenderConfig.useModelScreen is off: a button for each
 * model pack the client knows (ModelSyncManager's pack list); picking one wears its model, with
 * its first texture when the client has loaded it, and asks the server for it as the other model
 * pickers do (StringPairPacket). Under them an entry for each of those models the client has loaded
 * (createEntry: a model card, its preview wearing the model with the player's texture when it is the
 * player's model, else its first; the player's model is the selected card). Textures opens the textures screen of
 * the player's model (createLabel). Done closes it.
 */
public class ScreenBase extends class_437 {
    public ScreenBase() {
        super(class_2561.method_43471("gui.yes_steve_model.model_select.title"));
    }

    @Override
    protected void method_25426() {
        int x = 5;
        for (ModelInfo4 pack : ModelSyncManager.getModelInfos().values()) {
            method_37063(new FabricModelSelectButton(x, 25, 50, 60, pack, button -> wear(pack.getName())));
            x += 52;
        }
        x = 5;
        String current = field_22787.field_1724 == null ? null : field_22787.field_1724.getModelCapability().map(PlayerModelCache::getModelName).orElse(null);
        for (ModelInfo4 pack : ModelSyncManager.getModelInfos().values()) {
            ModelContext2 model = ModelCache.findModel(pack.getName()).orElse(null);
            if (model != null) {
                boolean selected = pack.getName().equals(current);
                PreviewPlayerEntity preview = new PreviewPlayerEntity();
                preview.setTextures(pack.getName(), selected ? field_22787.field_1724.getModelCapability().orElseThrow().getTextureName()
                        : (String) model.getBundle().getSprites().getKey(0));
                method_37063(createEntry(x, 90, selected, preview, model));
                x += 54;
            }
        }
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.yes_steve_model.model.texture"), button -> openTextures())
                .method_46434(5, field_22790 - 25, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
                .method_46434(field_22789 - 105, field_22790 - 25, 100, 20).method_46431());
    }

    /**
     * The entry of a model: what MaidInfoPanel's screen makes its own.
     */
    protected ModelCardWidget createEntry(int x, int y, boolean selected, PreviewPlayerEntity preview, ModelContext2 model) {
        return new ModelCardWidget(x, y, selected, preview, model);
    }

    /**
     * The textures screen of a model: what MaidInfoPanel's screen makes its own.
     */
    protected LabelWidget createLabel(ScreenBase screen, String model, ModelContext2 context) {
        return new LabelWidget(screen, model, context);
    }

    /**
     * The textures of the model worn now (a card picked on this screen may have changed it), when the client has it.
     */
    private void openTextures() {
        field_22787.field_1724.getModelCapability().ifPresent(cache -> ModelCache.findModel(cache.getModelName())
                .ifPresent(model -> field_22787.method_1507(createLabel(this, cache.getModelName(), model))));
    }

    private void wear(String model) {
        class_746 player = field_22787.field_1724;
        if (player != null) {
            String texture = ModelCache.findModel(model).map(loaded -> (String) loaded.getBundle().getSprites().getKey(0)).orElse("default");
            player.getModelCapability().ifPresent(cache -> {
                cache.setTextures(model, texture);
                ModNetworking.sendToServer(new StringPairPacket(model, texture));
            });
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, 10, 0xFFFFFF);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        for (class_364 widget : method_25396()) {
            if (widget instanceof FabricModelSelectButton pack) {
                pack.renderTooltip(graphics, this, mouseX, mouseY);
            } else if (widget instanceof ModelCardWidget card) {
                card.renderTooltip(graphics, this, mouseX, mouseY);
            }
        }
    }
}
