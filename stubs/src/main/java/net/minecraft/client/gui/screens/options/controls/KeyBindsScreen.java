// Stand-in for Minecraft's Key Binds options screen: a "Reset Keys" button that restores every
// mapping's default key, and "Done", which saves the options and returns to the previous screen.
package net.minecraft.client.gui.screens.options.controls;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class KeyBindsScreen extends Screen {
    private final Screen lastScreen;
    private final Options options;

    public KeyBindsScreen(Screen lastScreen, Options options) {
        super(Component.translatable("controls.keybinds.title"));
        this.lastScreen = lastScreen;
        this.options = options;
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.translatable("controls.resetAll"), b -> {
            for (KeyMapping mapping : options.keyMappings) mapping.setKey(mapping.getDefaultKey());
            KeyMapping.resetMapping();
        }).bounds(width / 2 - 155, height - 29, 150, 20).build());
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
                .bounds(width / 2 + 5, height - 29, 150, 20).build());
    }

    @Override
    public void onClose() {
        options.save();
        minecraft.setScreen(lastScreen);
    }
}
