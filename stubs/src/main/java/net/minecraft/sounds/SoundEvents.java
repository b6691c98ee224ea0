// Stand-in for Minecraft's SoundEvents: the game's sounds the code plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent CROSSBOW_SHOOT = new SoundEvent("minecraft:item.crossbow.shoot");
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent("minecraft:entity.enderman.teleport");

    public static final SoundEvent UI_BUTTON_CLICK = new SoundEvent("minecraft:ui.button.click");
    // SRG name (Forge): UI_BUTTON_CLICK
    public static final SoundEvent f_12490_ = UI_BUTTON_CLICK;
}
