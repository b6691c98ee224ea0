/*
 * Exposes the Better Combat attack animation of a class_742 player as a named modifier value. init
 * looks up a VarHandle for the player's attackAnimation field and registers an attack-start
 * handler only if that lookup succeeds. registerAnimation adds the bcombat_attack_animation
 * modifier, which reads that field through the handle and reports the name of the running keyframe
 * animation.
 */
package com.obretra.bradetix;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;

import java.lang.invoke.VarHandle;

import net.bettercombat.api.client.BetterCombatClientEvents;
import net.bettercombat.client.animation.AttackAnimationSubStack;
import net.minecraft.class_742;

public class AttackAnimationBridge {
    private static VarHandle attackAnimationHandle;

    static void init() {
        VarHandleLookup.findVarHandle(class_742.class, "attackAnimation", AttackAnimationSubStack.class).ifPresent(handle -> {
            attackAnimationHandle = handle;
        });
        // Without the handle no attack state can be read, so the event hook is skipped.
        if (AttackAnimationBridge.attackAnimationHandle == null) {
            return;
        }
        BetterCombatClientEvents.ATTACK_START.register(new AttackStartHandler());
    }

    static void registerAnimation(ModifierRegistry registry) {
        registry.register("bcombat_attack_animation", AttackAnimationBridge::getAttackAnimationName);
    }

    private static AttackAnimationSubStack getAttackStack(class_742 player) {
        return AttackAnimationBridge.attackAnimationHandle == null ? null : (AttackAnimationSubStack) AttackAnimationBridge.attackAnimationHandle.get(player);
    }

    /**
     * Returns an empty string at every missing step: no handle or stack, no animation, an inactive
     * one, a non-keyframe player, or a name entry that is not a String.
     */
    private static String getAttackAnimationName(EntityHolder<class_742> holder) {
        AttackAnimationSubStack stack = getAttackStack(holder.getEntity());
        if (stack == null) {
            return "";
        }
        IAnimation animation = stack.base.getAnimation();
        if (animation == null) {
            return "";
        }
        if (!animation.isActive()) {
            return "";
        }
        if (animation instanceof KeyframeAnimationPlayer player) {
            if (player.getData().extraData.getOrDefault("name", "") instanceof String s) {
                return s;
            }
            return "";
        }
        return "";
    }
}
