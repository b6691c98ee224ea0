/*
 * Preview widget for an existing maid. It builds a separate maid entity from entity.method_37908()
 * and copies the source maid's model, texture and display name onto it. The constructor also tells
 * the parent screen which model and texture are selected. A click reapplies these values to the
 * preview and sends a YsmMaidModelMessage keyed by the source maid's id. If the source maid has no
 * YSM data, the three fields stay null and the click sends those nulls.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.network.message.YsmMaidModelMessage;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;

public class MaidModelPreviewWidget extends ModelPreviewBase {
  private final EntityMaid preview;
  private final int maidId;
  private String modelName;
  private String textureName;
  private class_2561 displayName;

  /**
   * 构造函数
   * @param x X坐标
   * @param y Y坐标
   * @param parent 父屏幕
   * @param entity 实体女仆
   * @param index 纹理索引
   * @param modelData 模型数据
   */
  public MaidModelPreviewWidget(int x, int y, ParentScreen parent,
                                 EntityMaid entity, int index, ModelData modelData) {
    super(x, y, parent, modelData);
    // 创建预览女仆实体
    this.preview = new EntityMaid(entity.method_37908());
    this.preview.setIsYsmModel(true);
    this.preview.method_24830(true);
    // Only the source maid's id is kept, not the entity, and the click message addresses the maid
    // by this id.
    this.maidId = entity.method_5628();

    // 读取女仆当前的模型数据
    entity.getYsmData().ifPresent(data -> {
      this.modelName = data.getModelName();
      ModelData ysmModelData = data.getModelData();
      // 解析显示名称
      this.displayName = DisplayNameHelper.resolveDisplayName(ysmModelData, this.modelName);
      // 设置纹理名称
      this.textureName = (String) ysmModelData.getTextures().getEntries().get(index);
      this.preview.setYsmModel(this.modelName, this.textureName, this.displayName);
      // 选择模型
      parent.selectModel(this.modelName, this.textureName);
    });
  }

  /**
   * 处理点击事件
   * 设置模型并发送同步消息
   */
  @Override
  public void method_25306() {
    // 设置预览模型
    this.preview.setYsmModel(this.modelName, this.textureName, this.displayName);
    // 发送网络消息同步模型
    ClientPlayNetworking.send(
      YsmMaidModelMessage.ID,
      YsmMaidModelMessage.encode(this.maidId, this.modelName, this.textureName, this.displayName)
    );
  }
}
