package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_5244;
import net.minecraft.class_6382;

/**
 * 纹理切换按钮实现
 * 提供两种状态切换和悬停效果的按钮控件
 */
public class TextureToggleButton extends class_339 {
    /**
     * Texture stays null until setTextureData is called, and rendering draws with whatever is set.
     */
    protected class_2960 texture;        // 纹理资源路径
    protected boolean toggled;           // 切换状态标志
    protected int u;                     // 纹理U坐标
    protected int v;                     // 纹理V坐标
    protected int toggledOffsetX;        // 切换状态时的X偏移
    protected int hoverOffsetY;          // 悬停状态时的Y偏移

    /**
     * 构造纹理切换按钮
     *
     * @param x        按钮X坐标
     * @param y        按钮Y坐标
     * @param width    按钮宽度
     * @param height   按钮高度
     * @param toggled  初始切换状态
     */
    public TextureToggleButton(int x, int y, int width, int height, boolean toggled) {
        super(x, y, width, height, class_5244.field_39003);
        this.toggled = toggled;
    }

    /**
     * 设置纹理数据
     *
     * @param u               纹理U坐标
     * @param v               纹理V坐标
     * @param toggledOffsetX  切换状态X偏移
     * @param hoverOffsetY    悬停状态Y偏移
     * @param texture         纹理资源
     */
    public void setTextureData(int u, int v, int toggledOffsetX, int hoverOffsetY, class_2960 texture) {
        this.u = u;
        this.v = v;
        this.toggledOffsetX = toggledOffsetX;
        this.hoverOffsetY = hoverOffsetY;
        this.texture = texture;
    }

    /**
     * 设置按钮切换状态
     *
     * @param toggled 目标状态
     */
    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    /**
     * 获取当前切换状态
     *
     * @return 布尔值表示是否处于切换状态
     */
    public boolean isToggled() {
        return this.toggled;
    }

    /**
     * 处理叙述输出
     *
     * @param output 叙述输出对象
     */
    public void method_47399(class_6382 output) {
        method_37021(output);
    }

    /**
     * 渲染按钮控件
     *
     * @param context        绘制上下文
     * @param mouseX         鼠标X坐标
     * @param mouseY         鼠标Y坐标
     * @param tickDelta      部分帧增量
     */
    public void method_48579(class_332 context, int mouseX, int mouseY, float tickDelta) {
        // Depth testing is off while drawing so the button is not hidden by earlier depth writes.
        // It is always switched back on afterwards, whatever it was before.
        RenderSystem.disableDepthTest();

        // 计算纹理绘制位置
        int renderU = u;
        int renderV = v;
        
        // 根据状态应用偏移
        if (toggled) {
            renderU += toggledOffsetX;
        }
        if (method_25367()) {  // 检查鼠标是否悬停
            renderV += hoverOffsetY;
        }

        // 绘制按钮纹理
        context.method_25302(texture, 
                method_46426(), method_46427(),
                renderU, renderV,
                field_22758, field_22759);
        
        RenderSystem.enableDepthTest();
    }
}
