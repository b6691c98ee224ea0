/*
 * Draws a 20x20 button whose 16x16 icon shows whether the local player's current model name is in
 * that player's active-model set, and offers method_25306 to flip that membership. Rendering and
 * toggling both take the name from getModelCache and the set from getStarModel. When there is no
 * local player, or either value is empty, the icon is skipped and toggling does nothing. A toggle
 * updates the local set first and then sends a StringFlagPacket to the server, so the next render
 * already shows the new icon.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_746;

/**
 * 模型切换按钮组件
 *
 * <p>用于切换玩家模型的可交互按钮。</p>
 *
 * <p>支持显示不同的图标来表示当前的模型状态。</p>
 */
public class ModelSwitchButton extends class_4185 {

    private static final class_2960 ICON_TEXTURE = class_2960.method_60655("yes_steve_model", "texture/icon.png");

    /**
     * 创建一个新的模型切换按钮
     *
     * @param x 按钮的X坐标
     * @param y 按钮的Y坐标
     */
    public ModelSwitchButton(int x, int y) {
        // The press action passed here is empty, so the constructor attaches no click behaviour of
        // its own.
        super(x, y, 20, 20, class_2561.method_43473(), button -> {}, field_40754);
    }

    @Override
    public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_48579(graphics, mouseX, mouseY, partialTick);

        // Centres the icon: with the 20-pixel size set in the constructor, (20 - 16) / 2 = 2
        // pixels of margin on each side.
        int iconOffset = (field_22758 - 16) / 2;
        int yOffset = (field_22759 - 16) / 2;

        class_746 player = class_310.method_1551().field_1724;
        if (player == null) {
            return;
        }

        // 获取模型ID和活跃模型集合
        player.getModelCache().ifPresent(modelIdComp -> {
            player.getStarModel().ifPresent(activeModels -> {
                // The active state samples the atlas cell at U=16 and the inactive state the cell
                // at U=0, both 16x16 inside a 256x256 texture.
                if (activeModels.containsValue(modelIdComp.getModelName())) {
                    // 当前模型是激活状态
                    graphics.method_25293(
                            ICON_TEXTURE,
                            method_46426() + iconOffset,
                            method_46427() + yOffset,
                            16, 16, // 显示宽度和高度
                            16.0F, 0.0F, // 纹理U和V的起始位置
                            16, 16, // 源纹理的宽度和高度
                            256, 256 // 图像的总宽度和高度
                    );
                } else {
                    // 当前模型是未激活状态
                    graphics.method_25293(
                            ICON_TEXTURE,
                            method_46426() + iconOffset,
                            method_46427() + yOffset,
                            16, 16,
                            0.0F, 0.0F,
                            16, 16,
                            256, 256
                    );
                }
            });
        });
    }

    public void method_25306() {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) {
            return;
        }

        // 获取模型ID和活跃模型集合
        player.getModelCache().ifPresent(modelIdComp -> {
            player.getStarModel().ifPresent(activeModels -> {
                String modelName = modelIdComp.getModelName();
                if (activeModels.containsValue(modelName)) {
                    // 从激活模型集合中移除
                    activeModels.removeValue(modelName);
                    ModNetworking.sendToServer(StringFlagPacket.ofDisabled(modelName));
                } else {
                    // 添加到激活模型集合
                    activeModels.addValue(modelName);
                    ModNetworking.sendToServer(StringFlagPacket.ofEnabled(modelName));
                }
            });
        });
    }
}
