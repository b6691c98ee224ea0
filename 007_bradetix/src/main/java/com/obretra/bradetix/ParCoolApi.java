package com.obretra.bradetix;

import com.alrex.parcool.client.animation.Animator;
import com.alrex.parcool.common.attachment.client.Animation;
import com.obretra.bradetix.mixin.client.parcool.AnimationAccessor;

import java.util.Locale;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Reads ParCool's animation of a player; called only behind ParCoolCompat's loaded flag.
 */
public class ParCoolApi {

    /**
     * True while ParCool plays a parkour animation for the player.
     */
    public static boolean isActive(Player player) {
        return getAnimator(player) != null;
    }

    /**
     * The state a model may define for the animation ParCool plays, named after its animator:
     * RollAnimator gives "parcool:roll", HorizontalWallRunAnimator "parcool:horizontal_wall_run".
     * Null while none plays.
     */
    @Nullable
    public static String getState(Player player) {
        Animator animator = getAnimator(player);
        if (animator == null) {
            return null;
        }
        String name = animator.getClass().getSimpleName().replace("Animator", "");
        return "parcool:" + name.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(Locale.ENGLISH);
    }

    @Nullable
    private static Animator getAnimator(Player player) {
        return ((AnimationAccessor) Animation.get(player)).getAnimator();
    }
}
