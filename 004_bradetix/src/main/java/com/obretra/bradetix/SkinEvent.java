package com.obretra.bradetix;

import net.minecraft.class_1657;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * Asked before a player's model is drawn with a texture path of its model ("misc/2_steve"): a
 * listener may set another skin (the player's own one, for the default models).
 */
public class SkinEvent {
    private final class_1657 player;
    private final String skinPath;
    @Nullable
    private class_2960 skin;

    public SkinEvent(class_1657 player, String skinPath) {
        this.player = player;
        this.skinPath = skinPath;
    }

    public class_1657 getPlayer() {
        return player;
    }

    public String getSkinPath() {
        return skinPath;
    }

    public void setSkin(class_2960 skin) {
        this.skin = skin;
    }

    @Nullable
    public class_2960 getSkin() {
        return skin;
    }

    public enum Result {
        PASS,
        SUCCESS
    }
}
