/*
 * Network message that copies one player's model capability data from the sender to the client.
 * encode writes the entity id and then the capability as NBT, and decode reads them back in that
 * same order into a new ModelCapability. On the client, handle queues work that waits on a worker
 * thread for the entity to appear. It then switches to the main client thread and copies the data
 * into that player's capability.
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkEvent;

public class ModelSyncPacket {
  /**
   * 实体 ID
   */
  private final int entityId;

  /**
   * 模型信息
   */
  private final ModelCapability data;

  /**
   * 构造函数
   *
   * @param entityId 实体 ID
   * @param data     模型信息
   */
  public ModelSyncPacket(int entityId, ModelCapability data) {
    this.entityId = entityId;
    this.data = data;
  }

  /**
   * 编码数据包信息把目标数据包插入到字节索引缓冲区
   *
   * @param pkt        目标数据包
   * @param byteBuffer 字节索引缓冲区
   */
  public static void encode(ModelSyncPacket pkt, PacketBuffer byteBuffer) {
    // Field order here must match the reads in decode.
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
    // A missing tag leaves the capability in its freshly constructed state.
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
    // Work is queued only when the client receives the packet, yet the packet is marked handled on
    // either side.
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
  @OnlyIn(Dist.CLIENT)
  private static void applyOnClient(ModelSyncPacket pkt) {
    Minecraft mc = Minecraft.func_71410_x();
    if (mc.field_71441_e == null) {
      return;
    }

    // Waiting runs on a worker thread so the sleeps below do not stall the client thread.
    WorkerExecutor.executor.submit(() -> {
      try {
        // 实体可能尚未加载，最多等待 5 次
        int count = 0;
        World world;
        // Stops when the world unloads, the entity turns up, or after 5 tries; at most 5 × 500 ms
        // = 2.5 s, then it goes on anyway.
        while ((world = mc.field_71441_e) != null && world.func_73045_a(pkt.entityId) == null && count < 5) {
          Thread.sleep(500L);
          ++count;
        }
        mc.execute(() -> {
          // The world is checked again because it may have unloaded during the wait.
          if (mc.field_71441_e == null) {
            return;
          }
          Entity entity = mc.field_71441_e.func_73045_a(pkt.entityId);
          // An entity that is still absent, or is not a player, is silently ignored.
          if (entity instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) entity;
            player.getCapability(PlayerCapabilities.modelCapability).ifPresent(cap -> cap.copyFrom(pkt.data));
          }
        });
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    });
  }
}
