/*
 * Carries one InteractionHand from client to server and replays a hand swing for the sending
 * player there. encode and decode write and read only that hand. handle queues swingHand on the
 * server thread. swingHand may restart the player's swing fields and broadcast a
 * ClientboundAnimatePacket, timed by getSwingDuration.
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class HandSwingPacket {

    private final InteractionHand hand;

    public HandSwingPacket(InteractionHand hand) {
        this.hand = hand;
    }

    public static void encode(HandSwingPacket packet, FriendlyByteBuf buf) {
        buf.m_130068_(packet.hand); // 编码手部类型
    }

    public static HandSwingPacket decode(FriendlyByteBuf buf) {
        InteractionHand hand = buf.m_130066_(InteractionHand.class); // 解码手部类型
        return new HandSwingPacket(hand);
    }

    public static void handle(HandSwingPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        ServerPlayer sender = context.getSender();

        // Work is queued only when the packet is received on the server with a known sender, but
        // the packet is marked handled in every case, so any other arrival is dropped without
        // effect.
        if (context.getDirection().getReceptionSide().isServer() && sender != null) {
            context.enqueueWork(() -> swingHand(packet, sender));
        }

        context.setPacketHandled(true);
    }

    private static void swingHand(HandSwingPacket packet, ServerPlayer player) {
        InteractionHand hand = packet.hand;
        ItemStack stack = player.m_21120_(hand);

        // If the stack check passes and Forge's onEntitySwing returns true, the item takes over,
        // and no swing field changes or animation is sent.
        if (!stack.m_41619_() && stack.onEntitySwing(player)) {
            return;
        }

        // A new swing starts when the flag is unset, when the counter is negative, or when it has
        // reached half the duration by integer division. With the default 6 that point is 3, so a
        // repeat arriving earlier is ignored.
        if (!player.f_20911_ || player.f_20913_ >= getSwingDuration(player) / 2 || player.f_20913_ < 0) {
            player.f_20913_ = -1;
            player.f_20911_ = true;
            player.f_20912_ = hand;
            if (player.m_9236_() instanceof ServerLevel) {
                // Animation action 0 is used for the main hand and 3 for any other hand.
                ClientboundAnimatePacket packet2 = new ClientboundAnimatePacket(player, hand == InteractionHand.MAIN_HAND ? 0 : 3);
                ((ServerLevel) player.m_9236_()).m_7726_().m_8445_(player, (Packet<?>) packet2);
            }
        }
    }

    private static int getSwingDuration(LivingEntity entity) {
        // The base duration is 6. The first branch subtracts one plus the m_19586_ value, so 0
        // gives 5. The second adds twice one plus the effect's m_19564_ value, so 1 gives 10.
        if (MobEffectUtil.m_19584_(entity)) {
            return 6 - (1 + MobEffectUtil.m_19586_(entity));
        } else if (entity.m_21023_(MobEffects.f_19599_)) {
            return 6 + (1 + entity.m_21124_(MobEffects.f_19599_).m_19564_()) * 2;
        }
        return 6;
    }

}
