// Stand-in for the game's sound events under their Forge 1.16 (SRG) names: the button click.
package net.minecraft.util;

public class SoundEvents {
    /** The button click. */
    public static final SoundEvent field_187909_gi = new SoundEvent(new ResourceLocation("ui.button.click"));
}
