/*
 * Draws a StyledButton with an empty label, then overlays a 16 by 16 icon cut from one 256 by 256
 * texture sheet, centred in the button.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;

public class IconButton extends StyledButton {
    /**
     * One sheet shared by every icon button; textureU and textureV pick the 16 by 16 cell within
     * it.
     */
    private static final class_2960 ICON_TEXTURE = class_2960.method_60655("yes_steve_model", "texture/icon.png");

    private final int textureU;

    private final int textureV;

    public IconButton(int x, int y, int width, int height, int u, int v, class_4185.class_4241 action) {
        super(x, y, width, height, class_2561.method_43473(), action);
        this.textureU = u;  // 图标在纹理中的U坐标
        this.textureV = v;  // 图标在纹理中的V坐标
    }

    /**
     * The parent draws first so the icon lands on top of it.
     */
    @Override
    public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        // 先调用父类的渲染方法
        super.method_48579(graphics, mouseX, mouseY, partialTicks);

        // 居中计算图标位置
        int iconX = (this.field_22758 - 16) / 2;
        // Integer division rounds the offset down, e.g. a field_22758 of 21 gives (21 - 16) / 2 =
        // 2; any size below 16 gives a negative offset and the icon overhangs the edge.
        int iconY = (this.field_22759 - 16) / 2;

        // 渲染图标
        graphics.method_25293(
            ICON_TEXTURE,                    // 纹理资源
            this.method_46426() + iconX,     // 按钮左边 + 偏移
            this.method_46427() + iconY,     // 按钮顶部 + 偏移
            16, 16,                          // 渲染尺寸
            this.textureU, this.textureV,    // 纹理坐标
            16, 16,                          // 源纹理尺寸
            256, 256                         // 纹理总尺寸
        );
    }
}
