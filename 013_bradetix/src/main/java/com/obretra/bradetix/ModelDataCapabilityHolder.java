package com.obretra.bradetix;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.ListNBT;
import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * 模型数据能力提供者
 */
public class ModelDataCapabilityHolder implements ICapabilitySerializable<ListNBT> {
  /**
   * 模型数据能力
   */
  @CapabilityInject(ModelIdCollection.class)
  public static Capability<ModelIdCollection> CAPABILITY = null;

  /**
   * 模型数据能力信息
   */
  private ModelIdCollection data = CAPABILITY.getDefaultInstance();

  /**
   * 获取能力
   *
   * @param cap  能力
   * @param side 方向
   * @param <T>  通用类型
   * @return 能力
   */
  @Nonnull
  @KeepName
  @Override
  public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
    // Data is created only when the LazyOptional is resolved; any other capability gets empty.
    return cap == CAPABILITY ? LazyOptional.of(this::getData).cast() : LazyOptional.empty();
  }

  /**
   * 获取能力
   *
   * @param cap 能力
   * @param <T> 通用类型
   * @return 能力
   */
  @Nonnull
  @KeepName
  @Override
  public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap) {
    // Side-less queries are forwarded with a null side, so they see the same data.
    return getCapability(cap, null);
  }

  /**
   * 获取数据
   *
   * @return 数据
   */
  @Nonnull
  private ModelIdCollection getData() {
    // The field initializer needs CAPABILITY injected before construction; this still covers a
    // null default instance.
    if (data == null) {
      data = new ModelIdCollection();
    }
    return data;
  }

  /**
   * 反序列化
   *
   * @param nbt 数据
   */
  @KeepName
  @Override
  public void deserializeNBT(ListNBT nbt) {
    // NBT is read into the existing instance, which is created first if needed.
    getData().fromNBT(nbt);
  }

  /**
   * 序列化
   *
   * @return 数据
   */
  @KeepName
  @Override
  public ListNBT serializeNBT() {
    return getData().toNBT();
  }
}
