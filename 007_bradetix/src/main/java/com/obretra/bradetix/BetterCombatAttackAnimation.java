/*
 * Reports the name of the attack animation Better Combat is playing on a client player, under the
 * source key "bcombat_attack_animation". initialize resolves a VarHandle to the player's injected
 * attack substack. It registers the attack-start listener only when that lookup succeeds. The name
 * lookup reads the substack through the shared static handle and returns the keyframe data's
 * "name" entry. Every failed step returns an empty string instead.
 */
package com.obretra.bradetix;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;

import java.lang.invoke.VarHandle;

import net.bettercombat.api.client.BetterCombatClientEvents;
import net.bettercombat.client.animation.AttackAnimationSubStack;
import net.minecraft.client.player.AbstractClientPlayer;

public class BetterCombatAttackAnimation {
    // Handle to Better Combat's injected "attackAnimation" field on the client player
    private static VarHandle attackAnimationHandle;

    static void initialize() {
        ReflectionHelper.findVarHandle(AbstractClientPlayer.class, "attackAnimation", AttackAnimationSubStack.class)
                .ifPresent(field -> {
                    attackAnimationHandle = field;
                });

        // If the field was not found, the handle stays null and no listener is registered.
        // getAttackStack then yields null, so every name lookup returns "".
        if (attackAnimationHandle == null) {
            return;
        }

        BetterCombatClientEvents.ATTACK_START.register(new AttackStartListener());
    }

    static void registerAnimation(AnimationRegistry list) {
        list.register("bcombat_attack_animation", BetterCombatAttackAnimation::getAttackAnimationName);
    }

    private static AttackAnimationSubStack getAttackStack(AbstractClientPlayer abstractClientPlayer) {
        // The null check keeps lookups harmless when initialize never ran or the field lookup
        // failed.
        return attackAnimationHandle == null ? null : (AttackAnimationSubStack) attackAnimationHandle.get(abstractClientPlayer);
    }

    private static String getAttackAnimationName(EntityHolder<AbstractClientPlayer> holder) {
        var abstractClientPlayer = holder.getEntity();
        var substack = getAttackStack(abstractClientPlayer);
        if (substack == null) {
            return "";
        }

        IAnimation attackMainAnimation = substack.base.getAnimation();
        if (attackMainAnimation == null) {
            return "";
        }

        // An animation that has finished but is still held by the substack is ignored, so a past
        // attack's name is not reported.
        if (!attackMainAnimation.isActive()) {
            return "";
        }

        if (attackMainAnimation instanceof KeyframeAnimationPlayer keyframeAnimationPlayer) {
            // A missing "name" entry or a value that is not a String both end up as "".
            Object value = keyframeAnimationPlayer.getData().extraData.getOrDefault("name", "");
            if (value instanceof String) {
                return (String) value;
            }
            return "";
        }
        return "";
    }
}
