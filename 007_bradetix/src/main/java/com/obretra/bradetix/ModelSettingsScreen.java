/*
 * Builds a settings screen of on/off toggles for the client config values in two columns, followed
 * by the loading-state position button and Done. Each toggle reads its value once, when it is
 * built. Its callback sets and saves the config at once, so closing the screen needs no extra save
 * step.
 */
package com.obretra.bradetix;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The model settings screen (chosen when the new screen is off): one on/off button per client
 * option, and the loading-state position. Each press sets and saves its config value.
 */
public class ModelSettingsScreen extends Screen {
    public ModelSettingsScreen() {
        super(Component.translatable("gui.yes_steve_model.config.title"));
    }

    private static Map<String, ModConfigSpec.BooleanValue> options() {
        // LinkedHashMap keeps insertion order, which fixes the button order; each key is also the
        // suffix of the label's translation key.
        Map<String, ModConfigSpec.BooleanValue> options = new LinkedHashMap<>();
        options.put("use_new_screen", ConfigHolder2.useNewScreen);
        options.put("disable_vanilla_arm", ConfigHolder2.disableVanillaArm);
        options.put("disable_vanilla_hand", ConfigHolder2.disableVanillaHand);
        options.put("hide_local_player", ConfigHolder2.hideLocalPlayer);
        options.put("hide_other_player", ConfigHolder2.hideOtherPlayer);
        options.put("hide_projectile", ConfigHolder2.hideProjectile);
        options.put("hide_entity", ConfigHolder2.hideEntity);
        options.put("compatibility_mode", ConfigHolder2.COMPATIBILITY_MODE);
        return options;
    }

    @Override
    protected void init() {
        // Two columns of on/off buttons, then the position button.
        int i = 0;
        for (Map.Entry<String, ModConfigSpec.BooleanValue> option : options().entrySet()) {
            ModConfigSpec.BooleanValue value = option.getValue();
            // Even i goes in the left column at width/2 - 205 and odd i in the right column at
            // width/2 + 5; rows are 24 apart. For i = 3: right column, y = 30 + 1 * 24 = 54.
            addRenderableWidget(CycleButton.onOffBuilder(value.get()).create(width / 2 - 205 + i % 2 * 210, 30 + i / 2 * 24, 200, 20,
                    Component.translatable("gui.yes_steve_model.config." + option.getKey()), (button, on) -> {
                        value.set(on);
                        value.save();
                    }));
            i++;
        }
        // (i + 1) / 2 rounds up, so the position button takes the first row below the toggles:
        // with the eight options, y = 30 + 4 * 24 = 126.
        addRenderableWidget(new PositionButton(width / 2 - 205, 30 + (i + 1) / 2 * 24));
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
                .bounds(width / 2 - 100, height - 25, 200, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawCenteredString(font, title, width / 2, 10, 0xFFFFFF);
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
