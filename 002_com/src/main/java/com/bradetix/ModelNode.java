package com.bradetix;

import com.obretra.bradetix.ImmutableIndexedMap;

import java.util.List;
import java.util.Map;

/**
 * The main part of a parsed model: the body and arm meshes, the settings of each section, the
 * variable tables and the textures by name (the first is the default).
 */
public class ModelNode {
    private final List<RenderMaterial> meshes;
    private final Map<String, ModelSettings2> settings;
    private final List<ReadOnlyVariableMap> variableMaps;
    private final ImmutableIndexedMap<String, DynamicTexture> textures;

    public ModelNode(List<RenderMaterial> meshes, Map<String, ModelSettings2> settings, List<ReadOnlyVariableMap> variableMaps,
                     ImmutableIndexedMap<String, DynamicTexture> textures) {
        this.meshes = meshes;
        this.settings = settings;
        this.variableMaps = variableMaps;
        this.textures = textures;
    }

    public List<RenderMaterial> getMeshes() {
        return meshes;
    }

    public Map<String, ModelSettings2> getSettings() {
        return settings;
    }

    public List<ReadOnlyVariableMap> getVariableMaps() {
        return variableMaps;
    }

    public ImmutableIndexedMap<String, DynamicTexture> getTextures() {
        return textures;
    }
}
