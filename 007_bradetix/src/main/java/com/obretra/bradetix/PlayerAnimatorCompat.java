/*
 * Records whether the playeranimator mod is present and, only when it is, asks that mod whether a
 * player's first-person view uses the third-person model.
 */
package com.obretra.bradetix;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import net.minecraft.client.player.AbstractClientPlayer;
import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.fml.ModList;

public class PlayerAnimatorCompat {
    private static final String PLAYER_ANIMATOR_MOD_ID = "playeranimator";
    private static boolean loaded;

    public static void init() {
        // init or detect must run first; until then loaded stays false and both queries report
        // false.
        loaded = ModList.get().isLoaded(PLAYER_ANIMATOR_MOD_ID);
    }

    /** The Fabric version's check (part 008's form of this class). */
    public static void detect() {
        loaded = FabricLoader.getInstance().isModLoaded("playeranimator");
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static boolean isUsingThirdPersonModel(AbstractClientPlayer abstractClientPlayer) {
        // The short-circuit means the animation API is called only after the mod was found.
        return loaded && PlayerAnimationAccess.getPlayerAnimLayer(abstractClientPlayer).getFirstPersonMode(0.0f) == FirstPersonMode.THIRD_PERSON_MODEL;
    }
}
