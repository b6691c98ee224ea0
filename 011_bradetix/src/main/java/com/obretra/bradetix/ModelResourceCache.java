/*
 * Keeps the models of one load by name, the active model, texture references per model, and two
 * lists of texture locations that drive cleanup. loadModel and collectTextures fill these, with
 * registration and releases queued on the client; applyResult then closes the load. On success it
 * adds the shared default model if it is absent, freezes the name map and releases the queued
 * locations; on failure it releases the locations this cache registered itself.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.apache.logging.log4j.message.StringFormattedMessage;
import org.jetbrains.annotations.Nullable;

public class ModelResourceCache {

    /**
     * 模型名称到模型上下文的映射表
     * 用于快速查找已加载的模型实例
     */
    public Object2ReferenceMap<String, ModelContext> modelsByName = new Object2ReferenceOpenHashMap();
    /**
     * Set only by loadModel calls flagged as default; a later default call replaces it.
     */
    public ModelContext activeModel;

    /**
     * Records each texture name of a loaded model under that model's name.
     */
    public ReferenceCounter referenceCounter = new ReferenceCounter();

    public boolean loaded;

    @Nullable
    public Component message;
    
    /**
     * Locations this cache registered itself, released on a failed result.
     */
    private final List<ResourceLocation> registeredLocations = Lists.newArrayList();
    
    /**
     * Locations to release on a successful result; registerTexture drops any whose lookup does not
     * return the missing texture.
     */
    private final List<ResourceLocation> pendingReleases = Lists.newArrayList();

    /**
     * 应用资源加载结果
     * 根据加载成功与否设置状态并执行相应清理操作
     * 
     * @param success 资源加载是否成功
     * @param message 加载过程中的消息信息
     */
    public void applyResult(boolean success, @Nullable Object message) {
        loaded = true;
        // The message must be a Component or null; otherwise the cast throws ClassCastException
        // before any cleanup runs.
        this.message = (Component) message;
        if (success) {
            resetToDefault();
        } else {
            releasePendingTextures();
        }
    }

    /**
     * 收集模型定义中需要释放的纹理资源
     * 包括常规纹理、箭矢模型纹理以及扩展纹理
     * 
     * @param modelDefinition 模型定义信息
     * @param immediate 是否立即释放（否则记录为待释放）
     */
    public void collectTextures(ModelDefinition modelDefinition, boolean immediate) {
        // 加载纹理映射关系
        StringList textureMap = ModelLoader.loadTextureMap(modelDefinition, false);
        // A texture with two variants adds three entries to this list: the base location and each
        // variant's suffixed form.
        List<ResourceLocation> texturesToLoad = Lists.newArrayList();
        
        // 添加主纹理
        textureMap.forEach((BiConsumer<String, ResourceLocation>) (name, location) ->
                addTextureWithChildren(texturesToLoad, location, modelDefinition.getTextures().get(name))
        );
        
        // 处理箭矢特殊纹理
        if (modelDefinition.getTextures().containsKey("/ARROW\\")) {
            addTextureWithChildren(
                    texturesToLoad,
                    DefaultTexture.resolve(modelDefinition.getArrowModel().getDefaultTexture()),
                    modelDefinition.getTextures().get("/ARROW\\")
            );
        }
        
        // 添加扩展纹理
        texturesToLoad.addAll(ModelLoader.collectExtraTextures(modelDefinition).values());
        
        // The lambda reads texturesToLoad when it runs, while the deferred branch copies the
        // entries into pendingReleases at once.
        if (immediate) {
            // 在主线程上立即释放纹理
            Minecraft.m_91087_().m_18707_(() -> {
                for (ResourceLocation textureLocation : texturesToLoad) {
                    Minecraft.m_91087_().m_91097_().m_118513_(textureLocation);
                }
            });
        } else {
            // 延迟释放，记录待释放的纹理
            pendingReleases.addAll(texturesToLoad);
        }
    }

    /**
     * A null materialTexture throws NullPointerException after the base location has already been
     * added.
     */
    private void addTextureWithChildren(List<ResourceLocation> textureList, ResourceLocation baseTexture, MaterialTexture materialTexture) {
        textureList.add(baseTexture);
        for (TextureVariant variant : materialTexture.getVariants().keySet()) {
            textureList.add(variant.withSuffix(baseTexture));
        }
    }

    public void loadModel(String name, ModelDefinition definition, boolean isDefault, boolean noFirstPerson, boolean applyDefaultTextures) {
        ModelContext context;
        // A load that fails is logged and leaves the cache untouched.
        try {
            context = ModelLoader.loadModel(definition, isDefault, noFirstPerson);
        } catch (Exception e) {
            BradeTix.LOGGER.error(new StringFormattedMessage("Failed to process %s", name), e);
            return;
        }
        context.getTextureMap().keySet().forEach(textureName ->
                referenceCounter.addReference(name, textureName)
        );
        if (applyDefaultTextures) {
            registerTextures(definition, context);
        }
        // This put replaces any earlier context of the same name, and it throws
        // UnsupportedOperationException once a successful applyResult has frozen the map.
        modelsByName.put(name, context);
        if (isDefault) {
            activeModel = context;
        }
    }

    private void registerTextures(ModelDefinition definition, ModelContext context) {
        // Each entry's material is looked up under the same key in the definition when the task
        // handed to execute runs.
        Minecraft.m_91087_().execute(() -> {
            for (Map.Entry<String, ResourceLocation> entry : context.getTextureNames().entrySet()) {
                MaterialTexture materialTexture = definition.getTextures().get(entry.getKey());
                registerTextureTree(entry.getValue(), materialTexture);
            }
            for (Map.Entry<String, ResourceLocation> entry : context.getTextureSource().getTextureMap().entrySet()) {
                MaterialTexture materialTexture = definition.getOverlayTextures().get(entry.getKey());
                // Overlay textures register only their base location, with no variant children.
                registerTexture(entry.getValue(), (AbstractTexture) materialTexture);
            }
            for (Map.Entry<AssetType, ModelEntry> entry : context.getLayerMap().entrySet()) {
                // Of the layer entries, only ARROW registers textures, using the /ARROW\\
                // material.
                if (entry.getKey() == AssetType.ARROW) {
                    MaterialTexture materialTexture = definition.getTextures().get("/ARROW\\");
                    registerTextureTree(entry.getValue().getTexturePath(), materialTexture);
                }
            }
        });
    }

    private void registerTextureTree(ResourceLocation baseTexture, MaterialTexture materialTexture) {
        registerTexture(baseTexture, (AbstractTexture) materialTexture);
        for (Map.Entry<TextureVariant, AbstractTexture> entry : materialTexture.getVariants().entrySet()) {
            registerTexture(entry.getKey().withSuffix(baseTexture), entry.getValue());
        }
    }

    private void registerTexture(ResourceLocation textureLocation, AbstractTexture texture) {
        // The comparison with the missing-texture location is by identity: a match registers the
        // texture and records it for release on failure; any other result removes the location
        // from pendingReleases, so a successful result does not release it.
        if (Minecraft.m_91087_().m_91097_().m_174786_(textureLocation, MissingTextureAtlasSprite.m_118080_()) == MissingTextureAtlasSprite.m_118080_()) {
            Minecraft.m_91087_().m_91097_().m_118495_(textureLocation, texture);
            registeredLocations.add(textureLocation);
        } else {
            pendingReleases.remove(textureLocation);
        }
    }

    private void resetToDefault() {
        // The shared default model is added only when no entry named default exists and
        // ModelLoader has one, and its textures are counted under default.
        if (!modelsByName.containsKey("default") && ModelLoader.getDefaultModel() != null) {
            ModelLoader.getDefaultModel().getTextureMap().keySet().forEach(textureName ->
                    referenceCounter.addReference("default", textureName)
            );
            modelsByName.put("default", ModelLoader.getDefaultModel());
        }
        // After this wrap, any put into modelsByName throws UnsupportedOperationException.
        modelsByName = Object2ReferenceMaps.unmodifiable(modelsByName);
        Minecraft.m_91087_().m_18707_(() -> {
            for (ResourceLocation textureLocation : pendingReleases) {
                Minecraft.m_91087_().m_91097_().m_118513_(textureLocation);
            }
            // The list is cleared inside the queued task, after every listed location has been
            // released.
            pendingReleases.clear();
        });
    }

    private void releasePendingTextures() {
        Minecraft.m_91087_().m_18707_(() -> {
            // pendingReleases is left as it is on failure.
            for (ResourceLocation textureLocation : registeredLocations) {
                Minecraft.m_91087_().m_91097_().m_118513_(textureLocation);
            }
            registeredLocations.clear();
        });
    }

}
