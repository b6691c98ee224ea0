/*
 * Registers eight player animation rules with the AnimationManager singleton, each holding a name,
 * priority and predicate over the player and its model attachment. Rules come in pairs whose
 * second variant holds only when AnimationRouletteHandler reports cycle state 2.
 */
package com.obretra.bradetix;

import java.util.function.BiPredicate;

import net.minecraft.world.entity.player.Player;

public class PlayerAnimationRegistry {
    private static final double WALK_SPEED_THRESHOLD = 0.05;

    public static void registerDefaultAnimations() {
        // Within each pair, the predicates differ only in the cycle-state check. The idle pair at
        // priority 4 checks nothing else, so idle2 holds in state 2 and idle holds otherwise.
        register("jump", 2, (player, modelAttachment) ->
                !player.m_20096_() && !player.m_20069_() && !isSpecialState());
        register("jump2", 2, (player, modelAttachment) ->
                !player.m_20096_() && !player.m_20069_() && isSpecialState());
        register("run", 3, (player, modelAttachment) ->
                player.m_20096_() && player.m_20142_() && !isSpecialState());
        register("run2", 3, (player, modelAttachment) ->
                player.m_20096_() && player.m_20142_() && isSpecialState());
        // Compares the attachment's Y scale with the threshold strictly: 0.06 passes and 0.05
        // fails.
        register("walk", 3, (player, modelAttachment) ->
                player.m_20096_() && modelAttachment.getScaleY() > WALK_SPEED_THRESHOLD && !isSpecialState());
        register("walk2", 3, (player, modelAttachment) ->
                player.m_20096_() && modelAttachment.getScaleY() > WALK_SPEED_THRESHOLD && isSpecialState());
        register("idle", 4, (player, modelAttachment) ->
                !isSpecialState());
        register("idle2", 4, (player, modelAttachment) ->
                isSpecialState());
    }

    private static boolean isSpecialState() {
        return AnimationRouletteHandler.getCycleState() == 2;
    }

    private static void register(String name, PlayMode playMode, int priority, BiPredicate<Player, ModelAttachment<AnimatedEntity>> condition) {
        AnimationManager.getInstance().register(
                new InteractionRule(name, playMode, priority, condition)
        );
    }

    /**
     * This overload fixes the play mode to PlayMode.LOOP, which every default rule uses.
     */
    private static void register(String name, int priority, BiPredicate<Player, ModelAttachment<AnimatedEntity>> condition) {
        register(name, PlayMode.LOOP, priority, condition);
    }

    private static float computeSpeed(Player player) {
        return 20.0F * (float) (player.m_20182_().f_82480_ - player.f_19855_);
    }
}
