package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * The textures screen of a model (ScreenBase's createLabel opens it for the player's model): a tile for each of the
 * model's textures (createSlot: a preview wearing the model with that texture; picked, it is worn and asked of the
 * server), and Back to the model screen. MaidInfoPanel's screen makes its own (MaidInventoryPanel).
 */
public class LabelWidget extends class_437 {
    protected final ScreenBase parent;
    protected final String model;
    protected final ModelContext2 context;

    public LabelWidget(ScreenBase parent, String model, ModelContext2 context) {
        super(class_2561.method_43470(context.resolveName(NameFallback.fallback(model))));
        this.parent = parent;
        this.model = model;
        this.context = context;
    }

    @Override
    protected void method_25426() {
        ImmutableIndexedMap<String, ?> textures = context.getBundle().getSprites();
        for (int i = 0; i < textures.size(); i++) {
            PreviewPlayerEntity preview = new PreviewPlayerEntity();
            preview.setTextures(model, textures.getKey(i));
            method_37063(createSlot(5 + 56 * i, 25, preview, i));
        }
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.yes_steve_model.model.return"), button -> field_22787.method_1507(parent))
                .method_46434(5, field_22790 - 25, 100, 20).method_46431());
    }

    protected FabricPlayerTextureButton createSlot(int x, int y, PreviewPlayerEntity preview, int index) {
        return new FabricPlayerTextureButton(x, y, preview, context);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, 10, 0xFFFFFF);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }
}
