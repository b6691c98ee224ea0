package com.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;
import net.neoforged.fml.ModList;

/**
 * Optional support for the PlayerAnimator library.
 */
public class PlayerAnimatorSupport {

    private static final String MOD_ID = "playeranimator";
    /**
     * Stays false until detectPlayerAnimator runs, so any earlier caller sees the library as
     * absent.
     */
    private static boolean playerAnimatorLoaded = false;

    /**
     * Call once during mod initialization to detect PlayerAnimator presence.
     */
    public static void detectPlayerAnimator() {
        playerAnimatorLoaded = ModList.get().isLoaded(MOD_ID);
    }

    public static boolean isPlayerAnimatorLoaded() {
        return playerAnimatorLoaded;
    }

    /**
     * Always returns false; PlayerAnimator animations are not checked.
     */
    public static boolean isAnimating(AbstractClientPlayer player) {
        return false;
    }
}
