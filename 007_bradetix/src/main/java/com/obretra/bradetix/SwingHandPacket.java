/*
 * Carries a hand choice from client to server and replays an arm swing there. The enum is written
 * and read through the buffer, and handle forwards the decoded packet to swingArm. A swing
 * restarts only when the held item doesn't claim the swing, and the animation is broadcast to
 * others in the server level.
 */
package com.obretra.bradetix;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class SwingHandPacket {

  private final InteractionHand hand;

  public SwingHandPacket(InteractionHand hand) {
    this.hand = hand;
  }

  public static void encode(SwingHandPacket packet, FriendlyByteBuf buf) {
    buf.writeEnum(packet.hand);
  }

  public static SwingHandPacket decode(FriendlyByteBuf buf) {
    InteractionHand interactionHand = buf.readEnum(InteractionHand.class);
    return new SwingHandPacket(interactionHand);
  }

  public static void handle(SwingHandPacket packet, @NotNull ServerPlayer player, @NotNull Connection connection) {
    swingArm(packet, player);
  }

  private static void swingArm(SwingHandPacket packet, ServerPlayer player) {
    InteractionHand interactionHand = packet.hand;
    ItemStack itemInHand = player.getItemInHand(interactionHand);
    // An empty hand always proceeds; otherwise the item's onEntitySwing returning true stops the
    // swing here.
    if (itemInHand.isEmpty() || !itemInHand.onEntitySwing(player, interactionHand)) {
      // Only restart the swing once the current one is at least half done
      if (!player.swinging || player.swingTime >= getSwingDuration(player) / 2 || player.swingTime < 0) {
        // Starting at -1 resets the swing progress for a new swing.
        player.swingTime = -1;
        player.swinging = true;
        player.swingingArm = interactionHand;
        if (player.level() instanceof ServerLevel serverLevel) {
          ClientboundAnimatePacket packet2 = new ClientboundAnimatePacket(player, interactionHand == InteractionHand.MAIN_HAND ? 0 : 3);
          serverLevel.getChunkSource().broadcast(player, packet2);
        }
      }
    }
  }

  /**
   * Examples: Haste amplifier 1 gives 6 - 2 = 4; Mining Fatigue amplifier 0 gives 6 + 1 * 2 = 8;
   * Haste is checked first and takes priority.
   */
  private static int getSwingDuration(LivingEntity player) {
    if (MobEffectUtil.hasDigSpeed(player)) {
      return 6 - (1 + MobEffectUtil.getDigSpeedAmplification(player));
    } else {
      return player.hasEffect(MobEffects.DIG_SLOWDOWN) ? 6 + (1 + player.getEffect(MobEffects.DIG_SLOWDOWN).getAmplifier()) * 2 : 6;
    }
  }

}
