/*
 * Holds what a loaded model needs in one place: the bundle, the model and vehicle maps keyed by
 * class_2960, the texture registry, metadata, info and texture list. The constructor stores the
 * references it is given, and the getters return those same objects, so a change made through one
 * getter is seen by every caller of it. resolveName is the only method with logic.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1044;
import net.minecraft.class_2960;

/**
 * 模型容器。
 */
public class ModelContext2 {
    private final FabricModelBundle bundle;
    private final Map<class_2960, ModelBundle2> modelBundles;
    private final Map<class_2960, VehicleModelData> vehicleModels;
    private final TextureRegistry registry;
    private final MetadataDef metadata;
    private final FabricModelInfo info;
    /**
     * 纹理贴图列表。
     */
    private final List<class_1044> textures;

    public ModelContext2(
            FabricModelBundle bundle,
            Map<class_2960, ModelBundle2> modelBundles,
            Map<class_2960, VehicleModelData> vehicleModels,
            TextureRegistry registry,
            MetadataDef metadata,
            FabricModelInfo info,
            List<class_1044> textures
    ) {
        this.bundle = bundle;
        this.modelBundles = modelBundles;
        this.vehicleModels = vehicleModels;
        this.registry = registry;
        this.metadata = metadata;
        this.info = info;
        this.textures = textures;
    }

    /**
     * 获取模型包。
     */
    public FabricModelBundle getBundle() {
        return this.bundle;
    }

    /**
     * 获取纹理列表。
     */
    public List<class_1044> getTextures() {
        return this.textures;
    }

    public TextureRegistry getRegistry() {
        return this.registry;
    }

    public Map<class_2960, ModelBundle2> getModelBundles() {
        return modelBundles;
    }

    public Map<class_2960, VehicleModelData> getVehicleModels() {
        return vehicleModels;
    }

    public MetadataDef getMetadata() {
        return this.metadata;
    }

    /**
     * 获取模型信息。
     */
    public FabricModelInfo getInfo() {
        return this.info;
    }

    /**
     * 解析模型名称。
     */
    public String resolveName(String fallback) {
        // getMetadata() must not be null here. When a definition is present, PropertyReader reads
        // "metadata.name" with the definition's own name as the default. When there is none, the
        // caller's fallback is returned unchanged.
        ModelDefinition3 definition = getMetadata().getDefinition();
        if (null != definition) {
            return PropertyReader.read(this, "metadata.name", definition.getName());
        }
        return fallback;
    }
}
