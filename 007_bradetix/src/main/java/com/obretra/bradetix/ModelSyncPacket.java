/*
 * Sends a player's model state from server to client in three buffer forms. The first writes an
 * entity id, model and texture names, an enabled flag and a ModelStateSync payload; the other two
 * write an entity id followed by a ModelCapability stored as a compound tag. Each decode reads
 * fields in the same order its encode wrote them. The handlers apply the data only to players on
 * the client. The two capability paths poll on a worker thread until the entity is known, then
 * copy the data on the game thread.
 */
package com.obretra.bradetix;

import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class ModelSyncPacket {

    private final int entityId;
    private final String modelName;
    private final String textureName;
    private final boolean enabled;
    /**
     * Applied to the entity only after the model, texture and enabled flag have been set on the
     * player's data.
     */
    private final ModelStateSync payload;

  /**
   * 模型信息
   */
  private ModelCapability data;

    public ModelSyncPacket(int entityId, String modelName, String textureName, boolean enabled, ModelStateSync payload) {
        this.entityId = entityId;
        this.modelName = modelName;
        this.textureName = textureName;
        this.payload = payload;
        this.enabled = enabled;
    }

    /**
     * Writes the id as a varint, then two UTF strings, the boolean and the payload. Changing this
     * order means changing decode to match.
     */
    public static void encode(ModelSyncPacket packet, RegistryFriendlyByteBuf buf) {
        buf.writeVarInt(packet.entityId);
        buf.writeUtf(packet.modelName);
        buf.writeUtf(packet.textureName);
        buf.writeBoolean(packet.enabled);
        ModelStateSync.encode(packet.payload, buf);
    }

    public static ModelSyncPacket decode(RegistryFriendlyByteBuf buf) {
        int entityId = buf.readVarInt();
        String modelName = buf.readUtf();
        String textureName = buf.readUtf();
        boolean enabled = buf.readBoolean();
        ModelStateSync payload = ModelStateSync.decode(buf);
        return new ModelSyncPacket(entityId, modelName, textureName, enabled, payload);
    }

    /**
     * Applies the packet to each entity EntityTracker gives for the id. Non-player entities are
     * skipped in applyToPlayer.
     */
    public static void handle(ModelSyncPacket packet, @Nullable Player player, @NotNull Connection connection) {
        EntityTracker.forEachEntity(packet.entityId, entity -> applyToPlayer(entity, packet));
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyToPlayer(Entity entity, ModelSyncPacket packet) {
        if (!(entity instanceof Player player)) {
            return;
        }
        // Players without variable data are left unchanged.
        PlayerVariableData.find(player).ifPresent((data) -> {
            data.setModel(packet.modelName, packet.textureName);
            data.setEnabled(packet.enabled);
            ModelStateSync.applyToEntity(entity, packet.payload);
        });
    }

  /**
   * 构造函数
   *
   * @param entityId 实体 ID
   * @param data     模型信息
   */
  public ModelSyncPacket(int entityId, ModelCapability data) {
    // Chains to the five-argument constructor with null names and payload, so this packet carries
    // only the id and data.
    this(entityId, null, null, false, null);
    this.data = data;
  }

  /**
   * 编码数据包信息把目标数据包插入到字节索引缓冲区
   *
   * @param pkt        目标数据包
   * @param byteBuffer 字节索引缓冲区
   */
  public static void encode(ModelSyncPacket pkt, PacketBuffer byteBuffer) {
    // The id is written first and the tag built from data second, matching the read order in the
    // decode below.
    byteBuffer.func_150787_b(pkt.entityId);
    byteBuffer.func_150786_a(pkt.data.toNBT());
  }

  /**
   * 从字节索引缓冲区解码数据包
   *
   * @param byteBuffer 字节索引缓冲区
   * @return 解码得到的数据包
   */
  public static ModelSyncPacket decode(PacketBuffer byteBuffer) {
    int entityId = byteBuffer.func_150792_a();
    CompoundNBT tag = byteBuffer.func_150793_b();
    ModelCapability info = new ModelCapability();
    // A missing tag leaves the ModelCapability at its defaults instead of failing, so the packet
    // still decodes.
    if (tag != null) {
      info.fromNBT(tag);
    }
    return new ModelSyncPacket(entityId, info);
  }

  /**
   * 处理数据包逻辑
   *
   * @param pkt 数据包
   * @param ctx 网络事件上下文
   */
  public static void handle(ModelSyncPacket pkt, Supplier<NetworkEvent.Context> ctx) {
    NetworkEvent.Context context = ctx.get();
    // Work is queued only when the packet arrives on the client. It is marked handled either way,
    // so a copy arriving on the server is dropped.
    if (context.getDirection().getReceptionSide().isClient()) {
      context.enqueueWork(() -> applyOnClient(pkt));
    }
    context.setPacketHandled(true);
  }

  /**
   * 数据包在客户端的处理逻辑
   *
   * @param pkt 数据包
   */
  @net.minecraftforge.api.distmarker.OnlyIn(net.minecraftforge.api.distmarker.Dist.CLIENT)
  private static void applyOnClient(ModelSyncPacket pkt) {
    Minecraft mc = Minecraft.func_71410_x();
    // With no client world loaded, nothing is applied and no wait starts.
    if (mc.field_71441_e == null) {
      return;
    }

    // The wait loop sleeps, so it runs on a pool thread rather than the game thread.
    WorkerPool.EXECUTOR.submit(() -> {
      try {
        // 实体可能尚未加载，最多等待 5 次
        int count = 0;
        // Each check runs on the client thread, because supplyAsync is given mc as its executor,
        // and get blocks until it answers. The loop ends when the entity appears or after five 500
        // ms sleeps, about 2.5 s at most. The apply step below then runs either way.
        while (count < 5 && CompletableFuture.supplyAsync(() -> mc.field_71441_e != null && mc.field_71441_e.func_73045_a(pkt.entityId) == null, mc).get()) {
          Thread.sleep(500L);
          ++count;
        }
        // The world is checked again here because it may have been unloaded during the wait. If
        // the entity is still missing or not a player, the data is dropped.
        mc.execute(() -> {
          net.minecraft.entity.Entity entity = mc.field_71441_e == null ? null : mc.field_71441_e.func_73045_a(pkt.entityId);
          if (entity instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) entity;
            player.getCapability(PlayerCapabilities.modelCapability).ifPresent(cap -> cap.copyFrom(pkt.data));
          }
        });
      } catch (InterruptedException | ExecutionException e) {
        // An interrupt or a failed lookup is rethrown unchecked inside the submitted task.
        throw new RuntimeException(e);
      }
    });
  }

    // The Forge 1.19 form (006): the same entity id and model data in that version's buffer, applied
    // on the client through its capability.
    public static void encode(ModelSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.m_130079_(packet.data.writeTag());
    }

    public static ModelSyncPacket decode(FriendlyByteBuf buffer) {
        int entityId = buffer.m_130242_();
        net.minecraft.nbt.CompoundTag data = buffer.m_130260_();
        ModelCapability modelData = new ModelCapability();
        // As in the other tag decode, a missing tag leaves default model data.
        if (data != null) {
            modelData.readTag(data);
        }
        return new ModelSyncPacket(entityId, modelData);
    }

    public static void handleSync(ModelSyncPacket packet, Supplier<net.minecraftforge.network.NetworkEvent.Context> contextSupplier) {
        net.minecraftforge.network.NetworkEvent.Context context = contextSupplier.get();
        // As before, only client-side arrival queues work, and the packet is always marked
        // handled.
        if (context.getDirection().getReceptionSide().isClient()) {
            context.enqueueWork(() -> applyModel(packet));
        }
        context.setPacketHandled(true);
    }

    @net.minecraftforge.api.distmarker.OnlyIn(net.minecraftforge.api.distmarker.Dist.CLIENT)
    private static void applyModel(ModelSyncPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ != null) {
            WorkerPool.EXECUTOR.submit(() -> {
                try {
                    // The entity may not be known on the client yet; retry a few times before giving up
                    for (int i = 0; i < 5 && CompletableFuture.supplyAsync(() -> minecraft.f_91073_ != null && minecraft.f_91073_.m_6815_(packet.entityId) == null, minecraft).get(); i++) {
                        Thread.sleep(500L);
                    }
                    minecraft.execute(() -> {
                        // The null check and the player type test are combined, so an unloaded
                        // world or a non-player entity skips the copy.
                        if (minecraft.f_91073_ != null && minecraft.f_91073_.m_6815_(packet.entityId) instanceof Player player) {
                            player.getCapability(ModelCapabilityProvider2.CAPABILITY).ifPresent(cap -> cap.copyFrom(packet.data));
                        }
                    });
                } catch (InterruptedException | ExecutionException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }
}
