/*
 * Tracks whether the irons_spellbooks mod is loaded and hooks into animation setup. Registration
 * defines an iss_animation variable that always evaluates to an empty string. Spell pose
 * resolution always returns null, meaning no pose is supplied.
 */
package com.bradetix;

import com.obretra.bradetix.LoopControl;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.ModList;

public class IronsSpellbooksCompat {
    private static final String IRONS_SPELLBOOKS_MOD_ID = "irons_spellbooks";
    private static boolean ironsSpellbooksLoaded = false;

    public static void detectIronsSpellbooks() {
        // The flag stays false until this runs, so isIronsSpellbooksLoaded depends on it being
        // called first.
        ironsSpellbooksLoaded = ModList.get().isLoaded(IRONS_SPELLBOOKS_MOD_ID);
    }

    public static boolean isIronsSpellbooksLoaded() {
        return ironsSpellbooksLoaded;
    }

    public static void registerAnimations(AnimationVariables variables) {
        registerIssAnimation(variables);
    }

    @Nullable
    public static LoopControl resolveSpellPose(EntityRenderContext<AvatarItemLayer<?>> entityContext, LivingEntity entity) {
        return null;
    }

    private static void registerIssAnimation(AnimationVariables variables) {
        // The variable ignores its context and always yields an empty string.
        variables.define("iss_animation", (ctx) -> "");
    }
}
