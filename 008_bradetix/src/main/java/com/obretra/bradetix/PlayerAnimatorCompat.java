/*
 * Records whether the playeranimator mod is loaded and gates calls into its API on that flag.
 * Until detect runs, isActive and isThirdPersonModel return false.
 */
package com.obretra.bradetix;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_742;

public class PlayerAnimatorCompat {
    private static final String MOD_ID = "playeranimator";
    /**
     * Defaults to false until detect assigns it.
     */
    private static boolean loaded;

    public static void detect() {
        loaded = FabricLoader.getInstance().isModLoaded("playeranimator");
    }

    public static boolean isActive() {
        return loaded;
    }

    public static boolean isThirdPersonModel(class_742 player) {
        // && short-circuits, so PlayerAnimationAccess is never touched when the mod is absent.
        return loaded && PlayerAnimationAccess.getPlayerAnimLayer(player).getFirstPersonMode(0.0F) == FirstPersonMode.THIRD_PERSON_MODEL;
    }
}
