/*
 * A class_4286 widget tied to a Forge boolean config value: it starts in the state the value holds
 * and inverts the stored value on each press.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_4286;
import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigToggleButton extends class_4286 {
    private final ForgeConfigSpec.BooleanValue configValue;

    public ConfigToggleButton(int i, int i2, String str, ForgeConfigSpec.BooleanValue booleanValue) {
        // Builds a 400 by 20 widget at the given position, labelled with a translation key made by
        // appending the suffix, starting from the current config value.
        super(i, i2, 400, 20, class_2561.method_43471("gui.yes_steve_model.config." + str), ((Boolean) booleanValue.get()).booleanValue());
        this.configValue = booleanValue;
    }

    @Override // net.minecraft.class_4286
    public void method_25306() {
        super.method_25306();
        // Inverts the value read from config, not the widget's own state, after the superclass has
        // handled the press.
        this.configValue.set(!(Boolean) this.configValue.get());
    }
}
