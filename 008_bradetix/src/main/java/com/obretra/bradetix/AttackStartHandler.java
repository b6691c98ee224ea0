/*
 * On each attack start, records the attack hand and its flags on the player, then dispatches a
 * HandSwingPacket carrying the chosen hand value.
 */
package com.obretra.bradetix;

import net.bettercombat.api.AttackHand;
import net.bettercombat.api.client.BetterCombatClientEvents;
import net.minecraft.class_1268;
import net.minecraft.class_746;

public class AttackStartHandler implements BetterCombatClientEvents.PlayerAttackStart {

    public void onPlayerAttackStart(class_746 player, AttackHand hand) {
        // An off-hand attack maps to field_5810 and every other attack to field_5808; the packet
        // below sends this same value.
        player.field_6266 = hand.isOffHand() ? class_1268.field_5810 : class_1268.field_5808;
        player.field_6279 = -1;
        player.field_6252 = true;
        HandlerDispatcher.dispatch(new HandSwingPacket(player.field_6266));
    }
}
