package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.class_1044;

/**
 * 模型包类，用于封装完整的游戏模型资源
 * 包含模型的主要纹理、次要纹理、动画状态、几何数据、动画、精灵等信息
 */
public class FabricModelBundle {

    /**
     * 主要纹理定义
     */
    private final ModelDefinition primaryTexture;

    /**
     * 次要纹理定义
     */
    private final ModelDefinition secondaryTexture;

    /**
     * 纹理映射表
     */
    private final Map<String, ModelDefinition2> textures;

    /**
     * 额外纹理映射表
     */
    private final Map<String, ModelDefinition2> extraTextures;

    /**
     * 动作状态
     */
    private final ActionState properties;

    /**
     * 动画集
     */
    private final AnimationSet geometry;

    /**
     * 动画映射表
     */
    private final Map<String, AnimationClip> animations;

    /**
     * 精灵映射表
     */
    private final ImmutableIndexedMap<String, ? extends class_1044> sprites;

    /**
     * 模型名称
     */
    private final String modelName;

    /**
     * 后备纹理
     */
    private final class_1044 fallbackTexture;

    /**
     * 构造函数，初始化模型包的所有属性
     * 
     * @param d1 主要纹理定义
     * @param d2 次要纹理定义
     * @param tm 纹理映射表
     * @param etm 额外纹理映射表
     * @param ast 动作状态
     * @param as 动画集
     * @param am 动画映射表
     * @param pm 精灵映射表
     * @param modelName 模型名称
     * @param fallbackTexture 后备纹理
     */
    public FabricModelBundle(ModelDefinition d1, ModelDefinition d2, Map<String, ModelDefinition2> tm, Map<String, ModelDefinition2> etm, ActionState ast, AnimationSet as, Map<String, AnimationClip> am, ImmutableIndexedMap<String, ? extends class_1044> pm, String modelName, class_1044 fallbackTexture) {
        // Every argument is stored as given, with no null checks and no copies. The maps and the
        // sprite multimap stay shared with the caller, so later changes on either side show
        // through this bundle. The naming is uneven: properties holds the ActionState and geometry
        // holds the AnimationSet. Getters return these same references.
        this.primaryTexture = d1;
        this.secondaryTexture = d2;
        this.textures = tm;
        this.extraTextures = etm;
        this.properties = ast;
        this.geometry = as;
        this.animations = am;
        this.sprites = pm;
        this.modelName = modelName;
        this.fallbackTexture = fallbackTexture;
    }

    /**
     * 获取主要纹理定义
     * 
     * @return 主要纹理定义
     */
    public ModelDefinition getPrimaryTexture() {
        return this.primaryTexture;
    }

    /**
     * 获取次要纹理定义
     * 
     * @return 次要纹理定义
     */
    public ModelDefinition getSecondaryTexture() {
        return this.secondaryTexture;
    }

    /**
     * 获取纹理映射表
     * 
     * @return 纹理映射表
     */
    public Map<String, ModelDefinition2> getTextures() {
        // Returns the live map, not a snapshot; callers that modify it change this bundle.
        return this.textures;
    }

    /**
     * 获取额外纹理映射表
     * 
     * @return 额外纹理映射表
     */
    public Map<String, ModelDefinition2> getExtraTextures() {
        return this.extraTextures;
    }

    /**
     * 获取动作状态
     * 
     * @return 动作状态
     */
    public ActionState getProperties() {
        return this.properties;
    }

    /**
     * 获取动画集
     * 
     * @return 动画集
     */
    public AnimationSet getGeometry() {
        return this.geometry;
    }

    /**
     * 获取动画映射表
     * 
     * @return 动画映射表
     */
    public Map<String, AnimationClip> getAnimations() {
        return this.animations;
    }

    /**
     * 获取精灵映射表
     * 
     * @return 精灵映射表
     */
    public ImmutableIndexedMap<String, ? extends class_1044> getSprites() {
        // The wildcard type means entries can be read as class_1044 but nothing can be put in.
        return this.sprites;
    }

    /**
     * 获取模型名称
     * 
     * @return 模型名称
     */
    public String getModelName() {
        return this.modelName;
    }

    /**
     * 获取后备纹理
     * 
     * @return 后备纹理
     */
    public class_1044 getFallbackTexture() {
        return this.fallbackTexture;
    }

}
