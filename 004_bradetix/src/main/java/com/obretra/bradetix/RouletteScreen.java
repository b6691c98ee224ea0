package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * The animation roulette the roulette key opens when the player's model has roulette tags: the
 * model's name over one toggle per tag; turning a tag on plays it on the player's model, turning
 * it off stops it. The roulette key pressed again reaches its binding, which closes the roulette.
 */
public class RouletteScreen extends class_437 {
    private final ModelContext2 model;
    private final PlayerModelCache owner;

    public RouletteScreen(String modelName, ModelContext2 model, PlayerModelCache owner) {
        super(class_2561.method_43470(modelName));
        this.model = model;
        this.owner = owner;
    }

    @Override
    protected void method_25426() {
        int x = field_22789 / 2 - 57;
        method_37063(new TextBarWidget(x, 10, 15, field_22785));
        int y = 30;
        for (String tag : model.getBundle().getProperties().getTags()) {
            method_37063(new FabricRouletteButton(x, y, class_2561.method_43470(tag), on -> {
                if (on) {
                    owner.playAnimation(tag);
                } else {
                    owner.stopAnimation();
                }
            }));
            y += 14;
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (RouletteKeyBindings.animationRouletteKey.method_1417(keyCode, scanCode)) {
            RouletteKeyBindings.animationRouletteKey.method_23481(true);
            RouletteKeyBindings.animationRouletteKey.method_23481(false);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
