package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.network.message.YsmMaidModelMessage;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;

/**
 * Clicking an unselected button applies this profile's model and texture to the maid and sends the
 * same choice to the server.
 */
public class MaidModelSyncButton extends PlayerModelButton {

  /**
   * 女仆实体
   */
  private final EntityMaid maid;

  /**
   * 构造函数
   * @param x X坐标
   * @param y Y坐标
   * @param selected 是否选中
   * @param parent 父屏幕
   * @param entry 模型数据条目
   * @param maid 女仆实体
   */
  public MaidModelSyncButton(int x, int y, boolean selected, ParentScreen parent,
                              ModelData entry, EntityMaid maid) {
    super(x, y, selected, parent, entry);
    this.maid = maid;
  }

  /**
   * 点击事件处理
   * 执行模型同步逻辑，更新女仆当前使用的模型
   */
  @Override
  public void method_25306() {
    // 如果已经选中，则忽略点击事件
    if (selected) {
      return;
    }
    // 获取显示名称
    class_2561 displayText = DisplayNameHelper.resolveDisplayName(entry, profile.getModelName());

    // If the maid has no ysm data, nothing is set and nothing is sent. The local change is made
    // first, and the message carries the same model, texture and display name.
    maid.getYsmData().ifPresent(ysm -> {
      // 设置模型
      ysm.setYsmModel(profile.getModelName(), profile.getTextureName());
      // 通过Fabric Networking API发送消息
      ClientPlayNetworking.send(
        YsmMaidModelMessage.ID,
        YsmMaidModelMessage.encode(maid.method_5628(), profile.getModelName(), profile.getTextureName(), displayText)
      );
    });
  }
}
