package com.obretra.bradetix;

/**
 * The model screen the model key opens when RenderConfig.useModelScreen is on (the NeoForge
 * version's ModelSelectScreen holds the name): the packs of ScreenBase, with the star of the
 * player's current model (ModelSwitchButton) and the loading-state position (HudPositionButton).
 */
public class FabricModelSelectScreen extends ScreenBase {
    @Override
    protected void method_25426() {
        super.method_25426();
        method_37063(new ModelSwitchButton(5, field_22790 - 50));
        method_37063(new HudPositionButton(30, field_22790 - 50));
    }
}
