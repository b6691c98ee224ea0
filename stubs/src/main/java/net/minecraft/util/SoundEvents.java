// Stand-in for the game's sound events under their Forge 1.16 (MCP/SRG) names: the game's sound events.
package net.minecraft.util;

import net.minecraft.sounds.SoundEvent;

public final class SoundEvents {
    /** A GUI button's click. */
    public static final SoundEvent field_187909_gi = net.minecraft.sounds.SoundEvents.UI_BUTTON_CLICK;

    private SoundEvents() {
    }
}
