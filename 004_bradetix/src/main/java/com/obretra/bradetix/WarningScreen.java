package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

import org.jetbrains.annotations.Nullable;

/**
 * Shown by the model key instead of the model screens when the server has the mod but the player
 * does not allow a modded server's models (NetworkRegistry.moddedAllowed off); Back returns to the
 * screen it was opened from (none when opened in game).
 */
public class WarningScreen extends class_437 {
    @Nullable
    private final class_437 parent;

    public WarningScreen(@Nullable class_437 parent) {
        super(class_2561.method_43471("gui.yes_steve_model.warning.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_5244.field_24339, button -> field_22787.method_1507(parent))
                .method_46434(field_22789 / 2 - 100, field_22790 / 2 + 20, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, field_22790 / 2 - 30, 0xFFFFFF);
        graphics.method_27534(field_22793, class_2561.method_43471("gui.yes_steve_model.warning.modded_server_disallowed"), field_22789 / 2, field_22790 / 2 - 15, 0xFFFFFF);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }
}
