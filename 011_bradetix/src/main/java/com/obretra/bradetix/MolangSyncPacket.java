/*
 * Carries a list of entity ids and a Molang expression to clients. There the expression is
 * evaluated and handed to the layer of each listed player's AnimationCapability. write and read
 * handle the id array first and the string second, in that order. handle queues runOnClient only
 * when the packet is received on the client.
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class MolangSyncPacket {
    private final int[] entityIds;
    private final String expression;

    public MolangSyncPacket(int[] iArr, String str) {
        this.entityIds = iArr;
        this.expression = str;
    }

    public static void write(MolangSyncPacket molangSyncPacket, FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.m_130089_(molangSyncPacket.entityIds);
        friendlyByteBuf.m_130070_(molangSyncPacket.expression);
    }

    public static MolangSyncPacket read(FriendlyByteBuf friendlyByteBuf) {
        return new MolangSyncPacket(friendlyByteBuf.m_130100_(), friendlyByteBuf.m_130277_());
    }

    public static void handle(MolangSyncPacket molangSyncPacket, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            context.enqueueWork(() -> {
                runOnClient(molangSyncPacket);
            });
        }
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void runOnClient(MolangSyncPacket molangSyncPacket) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Without a client level there are no entities to resolve, so the packet is dropped.
        if (minecraft.f_91073_ == null) {
            return;
        }
        for (int i : molangSyncPacket.entityIds) {
            Entity entity = minecraft.f_91073_.m_6815_(i);
            // Ids that resolve to nothing or to a non-player fail this test and are skipped.
            if (entity instanceof AbstractClientPlayer) {
                entity.getCapability(AnimationCapability.CAPABILITY).ifPresent(firstPersonModelCache -> {
                    try {
                        // The expression is evaluated again for every matching player. A
                        // MolangException is logged with the expression and does not stop the
                        // remaining ids.
                        firstPersonModelCache.getLayer().renderPart(ScriptEnginePool.evaluate(molangSyncPacket.expression), true, false, null);
                    } catch (MolangException e) {
                        BradeTix.LOGGER.error("Failed to execute molang " + molangSyncPacket.expression, e);
                    }
                });
            }
        }
    }
}
