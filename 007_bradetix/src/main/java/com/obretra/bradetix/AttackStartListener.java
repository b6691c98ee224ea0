package com.obretra.bradetix;

import net.bettercombat.api.AttackHand;
import net.bettercombat.api.client.BetterCombatClientEvents;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;

/**
 * When Better Combat starts an attack, the local player swings the attacking hand and tells the
 * server.
 */
public class AttackStartListener implements BetterCombatClientEvents.PlayerAttackStart {

    @Override
    public void onPlayerAttackStart(LocalPlayer player, AttackHand hand) {
        // The hand and flags are set before the packet, so it carries the hand of this attack.
        player.swingingArm = hand.isOffHand() ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        player.swingTime = -1;
        player.swinging = true;
        PacketSender.send(new SwingHandPacket(player.swingingArm));
    }
}
