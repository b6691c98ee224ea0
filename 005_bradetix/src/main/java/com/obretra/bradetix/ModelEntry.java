package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;

import org.jetbrains.annotations.Nullable;

/**
 * 模型项目类
 * 用于管理单个模型的所有相关资源，包括图层、纹理和显示状态
 */
public class ModelEntry {
    /** 模型名称 */
    private final String name;
    
    /** 模型可见性标志 */
    private boolean visible;
    
    /** 模型图层映射 */
    private final Map<String, ModelLayer> layers;
    
    /** 模型纹理资源映射 */
    private final Map<String, AbstractTexture> textures;

    /**
     * 构造函数
     * 
     * @param name 模型名称
     * @param visible 初始可见性
     * @param layers 图层映射
     * @param textures 纹理资源映射
     */
    public ModelEntry(String name, boolean visible, Map<String, ModelLayer> layers, Map<String, AbstractTexture> textures) {
        this.name = name;
        this.visible = visible;
        // The caller's maps are kept as given, not copied, so later changes to them show through
        // this entry.
        this.layers = layers;
        this.textures = textures;
    }

    /**
     * 获取模型名称
     * 
     * @return 模型名称
     */
    public String getName() {
        return this.name;
    }

    /**
     * 获取可见性状态
     * 
     * @return 是否可见
     */
    public boolean isVisible() {
        return this.visible;
    }

    /**
     * 设置可见性状态
     * 
     * @param visible 可见性
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * 获取图层映射
     * 
     * @return 图层映射
     */
    public Map<String, ModelLayer> getLayers() {
        // Returns the stored map itself, so changes made through it alter this entry's layers.
        return this.layers;
    }

    /**
     * 获取前景纹理
     * 
     * @return 前景纹理，若不存在则返回null
     */
    @Nullable
    public AbstractTexture getForegroundTexture() {
        // Textures are found only under the fixed keys gui_foreground and gui_background; a
        // missing key gives null.
        return this.textures.get("gui_foreground");
    }

    /**
     * 获取背景纹理
     * 
     * @return 背景纹理，若不存在则返回null
     */
    @Nullable
    public AbstractTexture getBackgroundTexture() {
        return this.textures.get("gui_background");
    }
}
