/*
 * A 400 by 20 checkbox labelled from the key gui.yes_steve_model.config plus baseKey, which starts
 * from a Forge boolean config value and writes back to it.
 */
package com.obretra.bradetix;

import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigCheckbox extends Checkbox {

    private final ForgeConfigSpec.BooleanValue value;

    public ConfigCheckbox(int i, int i2, String baseKey, ForgeConfigSpec.BooleanValue value) {
        super(i, i2, 400, 20, Component.m_237115_("gui.yes_steve_model.config." + baseKey), (Boolean) value.get());
        this.value = value;
    }

    @Override // net.minecraft.client.gui.components.AbstractButton
    public void m_5691_() {
        super.m_5691_();
        // After the inherited handling, inverts the stored config value itself, so the config
        // flips once per call.
        this.value.set(!((Boolean) this.value.get()).booleanValue());
    }
}
