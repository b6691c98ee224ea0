/*
 * Carries one resource location and an add-or-remove flag from client to server. There the
 * sender's model data capability gains or loses that location, and the full resulting set is sent
 * back. Outside decode, forAdd and forRemove are the only ways to build one. encode and decode
 * must keep the same field order: location first, then the flag.
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * 模型同步消息，在服务器端处理，用于在玩家的模型数据中添加或移除一个模型位置
 */
public class ModelSyncMessage {
    private final ResourceLocation location;
    private final boolean add;

    private ModelSyncMessage(ResourceLocation location, boolean add) {
        this.location = location;
        this.add = add;
    }

    /**
     * 创建一个添加模型的消息
     *
     * @param location 模型资源位置
     * @return 模型同步消息
     */
    public static ModelSyncMessage forAdd(ResourceLocation location) {
        return new ModelSyncMessage(location, true);
    }

    /**
     * 创建一个删除模型的消息
     *
     * @param location 模型资源位置
     * @return 模型同步消息
     */
    public static ModelSyncMessage forRemove(ResourceLocation location) {
        return new ModelSyncMessage(location, false);
    }

    /**
     * 编码消息
     *
     * @param message 模型同步消息
     * @param buffer  数据缓冲区
     */
    public static void encode(ModelSyncMessage message, PacketBuffer buffer) {
        buffer.func_192572_a(message.location);
        buffer.writeBoolean(message.add);
    }

    /**
     * 解码消息
     *
     * @param buffer 数据缓冲区
     * @return 模型同步消息
     */
    public static ModelSyncMessage decode(PacketBuffer buffer) {
        return new ModelSyncMessage(buffer.func_192575_l(), buffer.readBoolean());
    }

    /**
     * 处理消息
     *
     * @param message 模型同步消息
     * @param ctx     网络事件上下文
     */
    public static void handle(ModelSyncMessage message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Only the server side acts; a copy received on the client is still marked handled below
        // but otherwise ignored.
        if (context.getDirection().getReceptionSide().isServer()) {
            // The change runs as queued work rather than directly in the handler, and a null
            // sender ends it with no effect.
            context.enqueueWork(() -> {
                ServerPlayerEntity sender = context.getSender();
                if (sender == null) return;
                applyToPlayer(message, sender);
                // The reply carries every location in the capability after the change, not just
                // the one toggled; no reply is sent when the capability is absent.
                sender.getCapability(ModelDataCapabilityHolder.CAPABILITY).ifPresent(data ->
                        NetworkHandler.sendToPlayer(new SyncTextureSetPacket(data.getLocations()), sender));
            });
        }
        context.setPacketHandled(true);
    }

    /**
     * 应用到玩家
     *
     * @param message 模型同步消息
     * @param player  服务器端玩家实体
     */
    private static void applyToPlayer(ModelSyncMessage message, ServerPlayerEntity player) {
        player.getCapability(ModelDataCapabilityHolder.CAPABILITY).ifPresent(data -> {
            // add selects addLocation, otherwise removeLocation; a player without the capability
            // is left unchanged.
            if (message.add) {
                data.addLocation(message.location);
            } else {
                data.removeLocation(message.location);
            }
        });
    }
}
